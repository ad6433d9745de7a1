// Re-creation of the Material text field's clear-text end icon: only the members this app calls.
package textfield;

import android.view.View;

/** Fades the clear icon in (visible) or out (then gone). */
public class ClearIconDelegate {
    public final View icon;

    public ClearIconDelegate(View icon) {
        this.icon = icon;
    }

    public void animateIcon(boolean show) {
        if (show) {
            icon.setVisibility(View.VISIBLE);
            icon.animate().alpha(1f).setDuration(100);
        } else {
            icon.animate().alpha(0f).setDuration(100).withEndAction(() -> icon.setVisibility(View.GONE));
        }
    }
}
