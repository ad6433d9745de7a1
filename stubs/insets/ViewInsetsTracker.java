// Re-creation of an AndroidX system-bar state monitor: only the members this app calls.
package insets;

import android.view.View;
import android.view.ViewGroup;

import app.ui.MultiCallback;

import graphics.InsetValues;

import java.util.ArrayList;

import viewcompat.InsetsCompat;

/** Adds a detector view to a parent and hands its inset changes to the listener groups. */
public class ViewInsetsTracker {
    public final View view;
    public final ArrayList listeners = new ArrayList();
    public InsetValues lastInsets, lastStableInsets;

    public ViewInsetsTracker(ViewGroup parent) {
        view = new View(parent.getContext());
        view.setOnApplyWindowInsetsListener(
                (v, in) -> new MultiCallback(0, this).onApplyInsets(v, new InsetsCompat(in)).insets);
        parent.addView(view, 0);
    }
}
