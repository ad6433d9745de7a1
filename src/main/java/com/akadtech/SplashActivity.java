/*
 * Shows the splash layout and posts TaskRunnable mode 8. startLoading then opens HomeActivity no
 * sooner than MIN_SHOW_MS after the start time it is given, and closes the splash.
 */
package com.akadtech;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.ui.TaskRunnable;

import appcompat.CompatActivity;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

/** Launch screen: shows the app name, starts consent and ads, then opens the home screen. */
public class SplashActivity extends CompatActivity {
    static final long MIN_SHOW_MS = 1200;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // Posted rather than run inline, so it runs after onCreate returns.
        handler.post(new TaskRunnable(8, this));
    }

    /** Opens the home screen once at least MIN_SHOW_MS have passed since the given start. */
    public void startLoading(long startElapsedRealtime) {
        // The remaining wait, clamped at 0. Started at 1000 ms and now at 1500 ms gives 1000 +
        // 1200 - 1500 = 700 ms; a start more than 1200 ms ago opens at once.
        long wait = Math.max(0, startElapsedRealtime + MIN_SHOW_MS - SystemClock.elapsedRealtime());
        handler.postDelayed(() -> {
            // Skips the launch if the splash was closed during the wait.
            if (isFinishing()) return;
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }, wait);
    }
}
