// Re-creation of the font provider's font info.
package fontprovider;

import android.net.Uri;

/** Where the font is; resultCode 0 is OK, 2 unavailable. */
public class FontResult {
    public final Uri uri;
    public final int resultCode;

    public FontResult(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
