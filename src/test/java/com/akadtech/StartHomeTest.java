/*
 * Unit tests for the launch and home screens under Robolectric. They cover the splash screen's
 * timed hand-off to HomeActivity, the activities and extras each home button starts, the launching
 * guard, inset padding and the share fallback. Each test builds a fresh activity through full
 * setup. click resets AppUtils.adInstance, clicks the view, drains the main looper and returns the
 * next started intent, or null when nothing was started.
 */
package com.akadtech;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import app.util.AppUtils;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent click(HomeActivity h, int id) {
        // Reset before every click, so each click sees the same value whatever an earlier click
        // stored there.
        AppUtils.adInstance = null;
        h.findViewById(id).performClick();
        // idle() runs only the tasks already due and does not move the clock, so work posted with
        // a delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(h).getNextStartedActivity();
    }

    @Test public void splashOpensHomeAfterMinimumTime() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1000 ms, but HomeActivity has started after 300 ms more, 1300 ms
        // in all. So the splash delay is above 1000 ms and at most 1300 ms.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertNull(shadowOf(s).getNextStartedActivity());
        ShadowLooper.idleMainLooper(300, MILLISECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test public void homeOpensSoundsOnceAndPadsInsets() {
        HomeActivity h = home();
        Intent all = click(h, R.id.home_all);
        assertEquals(MainActivity.class.getName(), all.getComponent().getClassName());
        assertFalse(all.getBooleanExtra("favorites", true));
        assertTrue(click(h, R.id.home_favorites).getBooleanExtra("favorites", false));
        // With launching forced to true, the same click must start nothing, so the flag blocks a
        // second launch.
        h.launching = true;
        assertNull(click(h, R.id.home_all));

        View root = h.findViewById(R.id.home_root);
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(5, 60, 7, 90)).build());
        // This is 24 dp in pixels. At density 1.0, side is 24, so the left padding must be 5 + 24
        // = 29 and the right 7 + 24 = 31, while the top and bottom take the insets alone.
        int side = Math.round(24 * h.getResources().getDisplayMetrics().density);
        assertEquals(5 + side, root.getPaddingLeft());
        assertEquals(60, root.getPaddingTop());
        assertEquals(7 + side, root.getPaddingRight());
        assertEquals(90, root.getPaddingBottom());
    }

    @Test public void homeShareWithNoTakerShowsToast() {
        HomeActivity h = home();
        // With checkActivities on, startActivity throws ActivityNotFoundException when no activity
        // resolves the intent, and the share click must turn that into the toast.
        shadowOf(h.getApplication()).checkActivities(true);
        assertNull(click(h, R.id.home_share));
        assertEquals(h.getString(R.string.cant_open), ShadowToast.getTextOfLatestToast());
    }

    @Test public void homeOpensSettings() {
        HomeActivity h = home();
        assertEquals(SettingsActivity.class.getName(), click(h, R.id.home_settings).getComponent().getClassName());
    }
}
