// Re-creation of the AndroidX Insets value class: only the members this app calls.
package graphics;

import android.graphics.Insets;

/** Four edge insets in pixels, compared by value. */
public final class InsetValues {
    public final int left, top, right, bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetValues of(Insets i) {
        return new InsetValues(i.left, i.top, i.right, i.bottom);
    }

    /** Edge by edge the larger of a and b. */
    public static InsetValues max(InsetValues a, InsetValues b) {
        return new InsetValues(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof InsetValues && ((InsetValues) o).left == left && ((InsetValues) o).top == top
                && ((InsetValues) o).right == right && ((InsetValues) o).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
