package ads;

import android.app.Activity;
import android.util.Log;

import app.util.AppUtils;

/** Runs the waiting task once the full-screen ad is closed or could not be shown, then loads the next ad. */
public final class ShowAdCallback {
    public final Activity activity;
    public final Runnable task;

    public ShowAdCallback(Activity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    public void onAdDismissed() {
        task.run();
        AppUtils.initializeAds(activity);
    }

    public void onAdFailedToShow(String message) {
        Log.w("Ads", "ad failed to show: " + message);
        onAdDismissed();
    }
}
