package com.akadtech;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import app.util.AppUtils;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import result.ResultData;

@RunWith(RobolectricTestRunner.class)
public class StartHomeTest {
    private HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Intent click(HomeActivity h, int id) {
        AppUtils.adInstance = null;
        h.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(h).getNextStartedActivity();
    }

    @Test public void splashOpensHomeAfterMinimumTime() {
        SplashActivity s = Robolectric.buildActivity(SplashActivity.class).setup().get();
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
        h.launching = true;
        assertNull(click(h, R.id.home_all));

        View root = h.findViewById(R.id.home_root);
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(5, 60, 7, 90)).build());
        int side = Math.round(24 * h.getResources().getDisplayMetrics().density);
        assertEquals(5 + side, root.getPaddingLeft());
        assertEquals(60, root.getPaddingTop());
        assertEquals(7 + side, root.getPaddingRight());
        assertEquals(90, root.getPaddingBottom());
    }

    @Test public void homeSharesStoreLink() {
        HomeActivity h = home();
        Intent chooser = click(h, R.id.home_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + h.getPackageName()));
    }

    @Test public void homeOpensSettings() {
        HomeActivity h = home();
        assertEquals(SettingsActivity.class.getName(), click(h, R.id.home_settings).getComponent().getClassName());
    }

    @Test public void launchersRouteResults() {
        HomeActivity h = home();
        ShadowActivity sh = shadowOf(h);
        List<Object> got = new ArrayList<>();
        h.register(0, got::add).i0(Manifest.permission.WRITE_CONTACTS);
        h.onRequestPermissionsResult(sh.getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.WRITE_CONTACTS}, new int[] {-1});
        h.register(1, got::add).i0(new Intent("x"));
        sh.receiveResult(sh.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent("y"));
        h.register(2, got::add).i0(new Intent(Intent.ACTION_PICK));
        sh.receiveResult(sh.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, got.get(0));
        assertEquals("y", ((ResultData) got.get(1)).data.getAction());
        assertNull(got.get(2));
        assertEquals(3, got.size());
    }
}
