// Re-creation of the view drag helper's settling: only the members this app calls.
package drag;

import android.view.View;

/** Moves a view horizontally toward a target left edge, half the remaining distance per step. */
public class DragHelper {
    private View view;
    private int targetLeft;

    /** Returns true when the view is not yet at the target and settling has begun. */
    public boolean startSettle(View v, int left) {
        targetLeft = left;
        view = v.getLeft() != left ? v : null;
        return view != null;
    }

    /** One settle step; true while the view still has to move. */
    public boolean continueSettling() {
        if (view == null) {
            return false;
        }
        int dx = targetLeft - view.getLeft();
        // This moves by halves, while ViewDragHelper moves the view along an OverScroller over a
        // computed duration.
        view.offsetLeftAndRight(Math.abs(dx) > 1 ? dx / 2 : dx);
        if (view.getLeft() == targetLeft) {
            view = null;
            return false;
        }
        return true;
    }
}
