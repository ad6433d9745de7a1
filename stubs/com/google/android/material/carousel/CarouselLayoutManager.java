// Re-creation of the Material carousel layout manager's keyline refresh: only the members this app calls.
package com.google.android.material.carousel;

import android.view.View;

/** Holds a carousel view's keyline state, which refreshKeylineState drops before asking for a layout. */
public class CarouselLayoutManager {
    public final View view;
    public Object keylineState;

    public CarouselLayoutManager(View view) {
        this.view = view;
    }

    /** Drops the keyline state and asks the view for a new layout. */
    public void refreshKeylineState() {
        keylineState = null;
        view.requestLayout();
    }
}
