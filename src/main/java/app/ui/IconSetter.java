/*
 * Posts a MaterialButton icon change: run sets the held drawable as the button's icon, and every
 * mode does the same.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetter implements Runnable {
    public final MaterialButton button;
    public final Drawable icon;
    public final int mode;

    public IconSetter(MaterialButton button, Drawable icon, int mode) {
        this.mode = mode;
        this.button = button;
        this.icon = icon;
    }

    @Override
    public void run() {
        switch (mode){
            case(0):
                button.setIcon(icon);
                break;
            case(1):
            default:
                button.setIcon(icon);
                break;
        }
    }
}
