/*
 * Keeps a fixed reference to the main screen activity for code that needs it later.
 */
package app.ui2;

import com.akadtech.MainActivity;

public final class ActivityHolder {

    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
