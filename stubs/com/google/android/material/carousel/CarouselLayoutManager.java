// Re-creation of the Material carousel layout manager's keyline refresh: only the members this app calls.
package com.google.android.material.carousel;

import android.view.View;

/** Lays out the items of a carousel view; the keyline state is rebuilt on the next layout. */
public class CarouselLayoutManager {
    public final View view;
    public Object keylineState;

    public CarouselLayoutManager(View view) {
        this.view = view;
    }

    /** Drops the keyline state and asks the view for a new layout. */
    public void o0() {
        keylineState = null;
        view.requestLayout();
    }
}
