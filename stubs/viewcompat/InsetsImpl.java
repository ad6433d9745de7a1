// Re-creation of the AndroidX WindowInsetsCompat implementation: only the members this app calls.
package viewcompat;

import android.view.WindowInsets;

import graphics.InsetValues;

/** Reads platform insets by type mask (the AndroidX and platform type bits agree). */
public class InsetsImpl {
    private final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /**
     * This needs the platform call from API 30, unlike AndroidX, which also serves older levels.
     */
    public InsetValues getInsets(int typeMask) {
        return InsetValues.of(insets.getInsets(typeMask));
    }

    public InsetValues getInsetsIgnoringVisibility(int typeMask) {
        return InsetValues.of(insets.getInsetsIgnoringVisibility(typeMask));
    }
}
