// Re-creation of the Material checkable image button: only the members this app calls.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.Checkable;
import android.widget.ImageButton;

/** An ImageButton with a checked state that shows as state_checked in its drawables. */
public class CheckableImageButton extends ImageButton implements Checkable {
    private boolean checked;

    public CheckableImageButton(Context context) {
        super(context);
    }

    @Override
    public void setChecked(boolean c) {
        // This button is always checkable, while CheckableImageButton ignores setChecked after
        // setCheckable(false).
        if (checked != c) {
            checked = c;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (!checked) {
            return super.onCreateDrawableState(extraSpace);
        }
        return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), new int[] {android.R.attr.state_checked});
    }
}
