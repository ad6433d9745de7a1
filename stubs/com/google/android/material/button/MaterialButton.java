// Re-creation of the Material button: a sized icon and an animated width; only the members this app calls.
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/** A button showing an optional icon at a set size, whose width can be scaled by an animation. */
public class MaterialButton extends Button {
    /** Layout params before the width animation, restored when it ends. */
    public LinearLayout.LayoutParams originalLayoutParams;
    /** Width before the width animation; (float) Integer.MIN_VALUE when unset. */
    public float originalWidth = Integer.MIN_VALUE;
    private Drawable icon;
    private int iconSize;
    private float widthFraction = 1f;

    public MaterialButton(Context context) {
        super(context);
    }

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Re-applies the icon at its size as the start compound drawable, then redraws. */
    public static void updateIcon(MaterialButton b) {
        Drawable d = b.icon;
        if (d != null) {
            int w = b.iconSize > 0 ? b.iconSize : d.getIntrinsicWidth();
            int h = b.iconSize > 0 ? b.iconSize : d.getIntrinsicHeight();
            d.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        // The icon always goes at the start here, while MaterialButton also places it by its icon
        // gravity.
        b.setCompoundDrawablesRelative(d, null, null, null);
        b.invalidate();
    }

    public static float getWidthFraction(MaterialButton b) {
        return b.widthFraction;
    }

    /** Sets the displayed width to the original width times f, saving the originals first. */
    public static void setWidthFraction(MaterialButton b, float f) {
        b.widthFraction = f;
        if (b.originalWidth == Integer.MIN_VALUE && b.getLayoutParams() instanceof LinearLayout.LayoutParams p) {
            b.originalWidth = b.getWidth();
            b.originalLayoutParams = p;
            b.setLayoutParams(new LinearLayout.LayoutParams(p));
        }
        if (b.originalLayoutParams != null) {
            b.getLayoutParams().width = Math.round(b.originalWidth * f);
            b.requestLayout();
        }
    }

    public void setIconSize(int size) {
        // Negative sizes are accepted here and fall back to the intrinsic size, while
        // MaterialButton throws IllegalArgumentException for them.
        iconSize = size;
        updateIcon(this);
    }

    public void setIcon(Drawable d) {
        icon = d;
        updateIcon(this);
    }
}
