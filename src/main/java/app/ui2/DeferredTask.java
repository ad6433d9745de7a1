/*
 * Runs one of several main-screen actions, chosen by an integer code fixed at construction, so one
 * Runnable type can be posted to handlers and listeners. Code 0 passes the activity to
 * AppUtils.showAdThen with a no-op continuation. Code 1 marks the ad as ready and sets the
 * container's visibility. Code 2 sizes, attaches and loads a banner. Code 3 requests contact write
 * permission, and any other code opens the system write-settings screen for this package.
 */
package app.ui2;

import app.util.AppUtils;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import banner.BannerRequest;
import banner.BannerRequestBuilder;
import banner.BannerSize;
import banner.BannerView;

import com.akadtech.MainActivity;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.e7;

public final class DeferredTask implements Runnable {
    public final MainActivity activity;
    public final int action;

    public DeferredTask(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                // Nothing happens if the activity is finishing, destroyed or not focused when the
                // delayed task finally runs.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.hasWindowFocus()) {
                    AppUtils.showAdThen(activity, new NoOpRunnable());
                }
                break;
            }

            case 1: {
                activity.adReady = true;
                final View bar = activity.adContainer;
                if (bar != null) {
                    // The container shows only once openCount reaches 4; for example, a count of 3
                    // sets GONE, so the container takes no layout space.
                    bar.setVisibility(activity.openCount >= 4 ? View.VISIBLE : View.GONE);
                }
                break;
            }

            case 2: {
                final FrameLayout container = activity.adContainer;
                // This code-1 task is handed to the banner listener below together with the
                // container.
                Runnable showTask = new DeferredTask(activity, 1);
                BannerView adView;
                // A banner is only loaded when the consent state allows requesting ads
                if (!((a3_2) ((e7) com.google.android.gms.internal.consent_sdk.d.p(activity).h_2).d()).a()) {
                    adView = null;
                } else {
                    adView = new BannerView(activity);
                    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                    // Width in dp is the container's measured width, or the screen width while the
                    // container is unmeasured (width 0); for example, 1080 px at density 2.625
                    // gives 411 dp.
                    int adDp = (int) ((container.getWidth() > 0 ? container.getWidth() : dm.widthPixels)
                            / dm.density);
                    // Prefers the application context's resources and falls back to the
                    // activity's.
                    final Resources resources = (activity.getApplicationContext() != null
                            ? activity.getApplicationContext() : activity).getResources();
                    DisplayMetrics metrics;
                    int screenHeight;
                    if (resources != null && (metrics = resources.getDisplayMetrics()) != null
                            && resources.getConfiguration() != null) {
                        screenHeight = Math.round(metrics.heightPixels / metrics.density);
                    } else {
                        // -1 marks an unknown screen height, which leads to the invalid banner
                        // size below.
                        screenHeight = -1;
                    }
                    BannerSize size;
                    if (screenHeight == -1) {
                        size = BannerSize.INVALID;
                    } else {
                        // Height is capped at 15% of the screen and never below 50dp
                        final int idealH = Math.min(90, Math.round(screenHeight * 0.15F));
                        int maxH;
                        // Width bands: above 655 dp scales 728x90, 633 to 655 dp is fixed at 81,
                        // 527 to 632 dp scales 468x60, 433 to 526 dp is fixed at 68, and anything
                        // else scales 320x50. For example, 411 dp gives round(411/320*50) = 64.
                        if (adDp > 655) {
                            maxH = Math.round(adDp / 728f * 90f);
                        } else if (adDp > 632) {
                            maxH = 81;
                        } else if (adDp > 526) {
                            maxH = Math.round(adDp / 468f * 60f);
                        } else if (adDp > 432) {
                            maxH = 68;
                        } else {
                            maxH = Math.round(adDp / 320f * 50f);
                        }
                        // The smaller of the band height and the screen-based height wins, then it
                        // is raised to at least 50. For example, 411 dp wide on a 780 dp tall
                        // screen gives max(min(64, min(90, 117)), 50) = 64.
                        int finalH = Math.max(Math.min(maxH, idealH), 50);
                        size = new BannerSize(adDp, finalH);
                    }
                    // Adaptive is set on whichever size was chosen, including the invalid one.
                    size.adaptive = true;
                    adView.setAdSize(size);
                    adView.setAdListener(new com.google.ads.mediation.e_2(1, showTask, container));
                    // Earlier views are cleared first, so repeated loads never stack banners in
                    // the container.
                    container.removeAllViews();
                    container.addView(adView);
                    final Bundle extras = new Bundle();
                    // The request carries the collapsible extra with the value bottom.
                    extras.putString("collapsible", "bottom");
                    final BannerRequestBuilder builder =
                            new BannerRequestBuilder(5).addExtras(extras);
                    adView.load(new BannerRequest(builder));
                }
                // This is stored even when null, so the activity's banner reference is cleared
                // when no banner was built.
                activity.adView = adView;
                break;
            }

            case 3: {
                activity.contactsPermissionLauncher.launch(Manifest.permission.WRITE_CONTACTS);
                break;
            }

            default: {
                // The intent targets this app's own package URI; the outcome comes back through
                // writeSettingsLauncher.
                activity.writeSettingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
            }
        }
    }
}
