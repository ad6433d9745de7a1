/*
 * Sets up the home layout and gives each of the four buttons a HomeClickListener carrying its
 * index in the buttons array, home_all 0 through home_settings 3. openSounds blocks repeated taps
 * with launching, then hands a HomeDelayedTask to AppUtils.showAdThen, which runs it after any
 * held ad.
 */
package com.akadtech;

import android.os.Build;
import android.os.Bundle;

import app.ui.MultiCallback;
import app.ui2.HomeClickListener;
import app.ui2.HomeDelayedTask;
import app.util.AppUtils;

import appcompat.CompatActivity;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import viewcompat.InsetsCompat;

/** Home screen: all sounds, favourites, share the app and settings. */
public class HomeActivity extends CompatActivity {
    public boolean launching;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Insets go through MultiCallback mode 3 only on API 30 and above; older versions keep the
        // default handling.
        if (Build.VERSION.SDK_INT >= 30) {
            findViewById(R.id.home_root).setOnApplyWindowInsetsListener((view, in) ->
                    new MultiCallback(3, this).onApplyInsets(view, new InsetsCompat(in)).insets);
        }
        int[] buttons = {R.id.home_all, R.id.home_favorites, R.id.home_share, R.id.home_settings};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new HomeClickListener(this, i));
        }
    }

    /** Opens the sound list (favourites only if asked) after any held ad; taps while launching are ignored. */
    public void openSounds(boolean favorites) {
        if (launching) return;
        // Set before the ad is shown, so a second tap during the ad does nothing; nothing in this
        // class clears it.
        launching = true;
        AppUtils.showAdThen(this, new HomeDelayedTask(this, favorites, 0));
    }
}
