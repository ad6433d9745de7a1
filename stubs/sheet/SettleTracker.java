// Re-creation of the Material side sheet's settling tracker: only the members this app calls.
package sheet;

import android.view.View;

import app.ui.TaskRunnable;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Posts one settle step (TaskRunnable 10) per frame until the sheet reaches targetState. */
public class SettleTracker {
    public boolean posted;
    public final SideSheetBehavior behavior;
    public int targetState;
    private final Runnable step = new TaskRunnable(10, this);

    public SettleTracker(SideSheetBehavior behavior) {
        this.behavior = behavior;
    }

    public void settleTo(int state) {
        View view = (View) behavior.viewRef.get();
        if (view == null) {
            return;
        }
        targetState = state;
        if (!posted) {
            view.postOnAnimation(step);
            posted = true;
        }
    }
}
