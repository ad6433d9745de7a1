/*
 * Routes home screen clicks by code: 0 and 1 call openSounds with false and true, 2 shares the
 * app, and any other code opens settings.
 */
package app.ui2;

import app.util.AppUtils;

import android.content.Intent;
import android.view.View;

import com.akadtech.HomeActivity;
import com.akadtech.SettingsActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int action;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.openSounds(false);
                break;
            }

            case 1: {
                activity.openSounds(true);
                break;
            }

            case 2: {
                AppUtils.shareApp(activity);
                break;
            }

            default: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
        }
    }
}
