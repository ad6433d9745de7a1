// Re-creation of the AndroidX ContentInfoCompat builder below API 31: only the members this app calls.
package viewcompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Below API 31 the builder's own fields are the payload: build() returns it. */
public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public Object build() {
        // AndroidX wraps these fields in a new ContentInfoCompat; this stub returns the builder
        // itself.
        return this;
    }
}
