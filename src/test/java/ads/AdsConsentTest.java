/*
 * Robolectric tests of the ad and consent flow driven through AppUtils. Each test starts from
 * reset(), which clears the held ad, the load flag, AdLoader's scripted failure and the static
 * consent instance, because these statics would otherwise carry over between tests. Failures are
 * injected by setting failure strings and status values, and idle() drains the main looper so
 * posted continuations run before the assertions. last() reads the newest log message under a tag.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import app.ui2.DeferredTask;
import app.ui2.SettingsClickListener;
import app.util.AppUtils;
import banner.BannerView;
import com.akadtech.MainActivity;
import com.akadtech.SettingsActivity;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.d;
import com.google.android.gms.internal.consent_sdk.e7;
import com.google.android.gms.internal.consent_sdk.q_2;
import interstitial.AdLoader;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    @Before
    public void reset() {
        AppUtils.adInstance = null;
        AppUtils.adLoadStarted = false;
        AdLoader.failure = null;
        d.instance = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static a3_2 info(Activity a) {
        return (a3_2) ((e7) d.p(a).h_2).d();
    }

    static String last(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Throws IndexOutOfBoundsException when nothing was logged under the tag, which fails the
        // test.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void consentUpdateAtStartLoadsAd() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.attach(a);
        assertNull(AppUtils.adInstance);
        // The ad is still null before idle, so loading happens in posted work, not inside attach.
        idle();
        assertNotNull(AppUtils.adInstance);
        assertFalse(AppUtils.adLoadStarted);
        assertTrue(info(a).c());

        AppUtils.adInstance = null;
        // A failed consent update is logged under ConsentManager, but ads still load afterwards.
        info(a).failure = "offline";
        AppUtils.attach(a);
        idle();
        assertEquals("consent update: offline", last("ConsentManager"));
        assertNotNull(AppUtils.adInstance);

        AppUtils.adInstance = null;
        // With the loader failing, initializeAds leaves no ad and clears adLoadStarted without any
        // idle, matching AdLoadListener.onAdFailedToLoad.
        AdLoader.failure = "no fill";
        AppUtils.initializeAds(a);
        assertNull(AppUtils.adInstance);
        assertFalse(AppUtils.adLoadStarted);
    }

    @Test
    public void fullScreenAdAndBanner() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] ran = {false};
        AppUtils.adInstance = new jr();
        // With an ad held, the task waits for the ad dialog. Clicking button1 closes it, and after
        // idle the task has run and the held ad is dropped.
        AppUtils.showAdThen(m, () -> ran[0] = true);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(ran[0]);
        ad.findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(ran[0]);
        assertNull(AppUtils.adInstance);

        // DeferredTask mode 2 is run directly. At openCount 3 it attaches the BannerView and sets
        // adReady but keeps the container gone; at 4 it shows the container.
        m.adReady = false;
        m.openCount = 3;
        new DeferredTask(m, 2).run();
        assertTrue(m.adContainer.getChildAt(0) instanceof BannerView);
        assertSame(m.adView, m.adContainer.getChildAt(0));
        assertTrue(m.adReady);
        assertEquals(View.GONE, m.adContainer.getVisibility());
        m.openCount = 4;
        new DeferredTask(m, 2).run();
        assertEquals(View.VISIBLE, m.adContainer.getVisibility());

        // Status 2 makes the same task remove the banner, and makes showAdThen run the task at
        // once while keeping the held ad.
        info(m).status = 2;
        new DeferredTask(m, 2).run();
        assertNull(m.adView);
        ran[0] = false;
        AppUtils.adInstance = new jr();
        AppUtils.showAdThen(m, () -> ran[0] = true);
        assertTrue(ran[0]);
        assertNotNull(AppUtils.adInstance);
    }

    @Test
    public void privacyOptions() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsClickListener click = new SettingsClickListener(s, 1);
        d m = d.p(s);
        Object holder = m.h_2;
        // An empty holder leaves no consent information to read; the original holder is restored
        // for the later steps.
        m.h_2 = new e7(null);
        click.onClick(null);
        idle();
        assertEquals("No consent information.", last("PrivacyOptions"));
        m.h_2 = holder;

        a3_2 info = info(s);
        // A failed update is reported as no valid response; info.h is true between the click and
        // the idle, then false again.
        info.failure = "offline";
        AppUtils.attach(s);
        idle();
        click.onClick(null);
        assertTrue(info.h);
        idle();
        assertEquals("No valid response received yet.", last("PrivacyOptions"));
        assertFalse(info.h);
        info.failure = null;
        click.onClick(null);
        idle();
        assertNotNull(info.c.c.get());

        // Status 2 blocks the form with "Consent is required first."; status 3 lets the following
        // clicks reach it.
        info.status = 2;
        click.onClick(null);
        idle();
        assertEquals("Consent is required first.", last("PrivacyOptions"));
        info.status = 3;

        q_2 q = (q_2) ((e7) m.e).d();
        // The form held before the click is compared after dismissal to show that a new one took
        // its place.
        Object form = q.d.get();
        click.onClick(null);
        Dialog f = ShadowDialog.getLatestDialog();
        assertTrue(f.isShowing());
        f.dismiss();
        idle();
        assertEquals("form closed", last("PrivacyOptions"));
        assertNotSame(form, q.d.get());

        // An empty form slot gives the still-loading message instead of a dialog.
        q.d.set(null);
        click.onClick(null);
        idle();
        assertEquals("The privacy options form is still loading.", last("PrivacyOptions"));
    }
}
