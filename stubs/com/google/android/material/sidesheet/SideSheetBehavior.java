// Re-creation of the Material side sheet behaviour: only the members this app calls.
package com.google.android.material.sidesheet;

import android.view.View;

import drag.DragHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import sheet.SettleTracker;

/** Side sheet on the right edge of its parent: state 3 expanded, 5 hidden, 2 settling. */
public class SideSheetBehavior {
    public Reference p;
    public DragHelper i = new DragHelper();
    public int h = 5;
    public final SettleTracker tracker = new SettleTracker(this);

    public SideSheetBehavior(View sheet) {
        p = new WeakReference<>(sheet);
    }

    /** Sets the state once the sheet has reached it. */
    public void r(int state) {
        h = state;
    }

    /** Starts settling the sheet toward the offset of the state, or sets the state if it is there. */
    public void t(View view, int state, boolean releasing) {
        int parentWidth = ((View) view.getParent()).getWidth();
        int left = state == 3 ? parentWidth - view.getWidth() : parentWidth;
        if (i.startSettle(view, left)) {
            r(2);
            tracker.settleTo(state);
        } else {
            r(state);
        }
    }
}
