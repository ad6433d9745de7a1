/*
 * A Runnable whose target and boolean are interpreted by code. Code 0 clears the home activity's
 * launching flag and starts the main activity with the boolean as its favorites extra. Other codes
 * pass the boolean to a SoundSelectConsumer target.
 */
package app.ui2;

import android.content.Intent;

import com.akadtech.HomeActivity;
import com.akadtech.MainActivity;

public final class HomeDelayedTask implements Runnable {
    public final Object target;
    public final boolean favorites;
    public final int action;

    public HomeDelayedTask(Object target, boolean favorites, int action) {
        this.action = action;
        this.target = target;
        this.favorites = favorites;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                final HomeActivity a = ((HomeActivity) target);
                a.launching = false;
                a.startActivity(
                        new Intent(a, MainActivity.class).putExtra(
                                "favorites", favorites));
                break;
            }

            default: ((SoundSelectConsumer) target).accept(favorites);
        }
    }
}
