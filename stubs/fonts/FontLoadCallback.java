// Re-creation of the core font callback.
package fonts;

import android.graphics.Typeface;

/** Delivered by ActionRunnable 2 (font) and ViewActionRunnable 1 (failure reason). */
public abstract class FontLoadCallback {
    public abstract void onLoaded(Typeface typeface);

    public abstract void onFailed(int reason);
}
