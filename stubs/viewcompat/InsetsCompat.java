// Re-creation of the AndroidX WindowInsetsCompat: only the members this app calls.
package viewcompat;

import android.view.WindowInsets;

/** Wraps platform window insets; impl reads them by type mask. */
public class InsetsCompat {
    public static final InsetsCompat CONSUMED = new InsetsCompat(WindowInsets.CONSUMED);
    public final WindowInsets insets;
    public final InsetsImpl impl;

    public InsetsCompat(WindowInsets insets) {
        this.insets = insets;
        impl = new InsetsImpl(insets);
    }
}
