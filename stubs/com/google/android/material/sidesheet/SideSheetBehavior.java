// Re-creation of the Material side sheet behaviour: only the members this app calls.
package com.google.android.material.sidesheet;

import android.view.View;

import drag.DragHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import sheet.SettleTracker;

/** Side sheet on the right edge of its parent: state 3 expanded, 5 hidden, 2 settling. */
public class SideSheetBehavior {
    public Reference viewRef;
    public DragHelper viewDragHelper = new DragHelper();
    public int state = 5;
    public final SettleTracker tracker = new SettleTracker(this);

    public SideSheetBehavior(View sheet) {
        viewRef = new WeakReference<>(sheet);
    }

    /** Sets the state once the sheet has reached it. */
    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Starts settling the sheet toward the offset of the state, or sets the state if it is there. */
    public void startSettling(View view, int state, boolean releasing) {
        int parentWidth = ((View) view.getParent()).getWidth();
        int left = state == 3 ? parentWidth - view.getWidth() : parentWidth;
        // The releasing flag is ignored here, while SideSheetBehavior settles a released view with
        // settleCapturedViewAt instead of sliding it.
        if (viewDragHelper.startSettle(view, left)) {
            setStateInternal(2);
            tracker.settleTo(state);
        } else {
            setStateInternal(state);
        }
    }
}
