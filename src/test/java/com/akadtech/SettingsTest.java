/*
 * Robolectric tests for SettingsActivity's rows. Each click picks a child of settings_rows by
 * index, runs the main looper, and returns the next started intent for checks on it or on the
 * latest dialog. A null intent means the row stayed inside the app, as the review row does once a
 * store package is installed and as the disclaimer row does.
 */
package com.akadtech;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    /**
     * Rows are addressed by their position among settings_rows' children, so reordering the rows
     * changes what each index tests.
     */
    private Intent click(int row) {
        ((ViewGroup) activity.findViewById(R.id.settings_rows)).getChildAt(row).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity takes the intent off the queue, so each click sees only what it
        // started itself.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String storeUrl() {
        // The store URL is the format string filled in with the package name. Both the share text
        // and the review fallback must contain it.
        return activity.getString(R.string.store_url, activity.getPackageName());
    }

    @Test
    public void rowsOpenPagesShareAndGoBack() {
        Intent policy = click(2);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://privacy.example/p/privacy-policy.html", policy.getDataString());
        Intent developer = click(5);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals(activity.getString(R.string.developer_url), developer.getDataString());

        // Sharing goes through a chooser that wraps a send intent.
        Intent chooser = click(4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(storeUrl()));

        // Row 0 finishes the activity.
        click(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewOpensStorePageWithoutPlayStoreAndShowsFlowWithIt() {
        Intent store = click(3);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(storeUrl(), store.getDataString());

        // Installing a package under the store's name switches the review row from a view intent
        // to an in-app dialog whose message names the package.
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(playStore);
        assertNull(click(3));
        AlertDialog flow = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(flow.isShowing());
        assertTrue(shadowOf(flow).getMessage().toString().contains(activity.getPackageName()));
    }

    @Test
    public void disclaimerRowShowsDialog() {
        // The disclaimer opens no activity. Its dialog takes its title, message and OK label from
        // resources.
        assertNull(click(6));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.disclaimer), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.disclaimer_msg), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
