/*
 * Both results of showing an ad end in the same place. A failure to show is logged under Ads and
 * then handled as a dismissal, so the task runs on either path.
 */
package ads;

import android.app.Activity;
import android.util.Log;

/** Runs the waiting task once the full-screen ad is closed or could not be shown. */
public final class ShowAdCallback {
    public final Runnable task;

    public ShowAdCallback(Activity activity, Runnable task) {
        this.task = task;
    }

    public void onAdDismissed() {
        task.run();
    }

    public void onAdFailedToShow(String message) {
        Log.w("Ads", "ad failed to show: " + message);
        onAdDismissed();
    }
}
