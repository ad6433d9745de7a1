/*
 * Chooses between the in-app flow and the store page from the finished PendingTask. With no error,
 * the task's result is cast to Bundle and handed to launchReviewFlow. With any error, store_url is
 * formatted with this package name and opened as an ACTION_VIEW intent through
 * AppUtils.startActivitySafely.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.util.AppUtils;

import com.akadtech.SettingsActivity;
import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;
import com.google.android.gms.internal.ads.hv;

import java.util.function.Consumer;

import tasks.PendingTask;

/** Ends the in-app review request: shows the review flow on success, else opens the store page. */
public final class ReviewFlowListener implements Consumer<PendingTask> {
    public final SettingsActivity activity;
    public final hv reviewHolder;

    public ReviewFlowListener(SettingsActivity activity, hv reviewHolder) {
        this.activity = activity;
        this.reviewHolder = reviewHolder;
    }

    @Override
    public void accept(PendingTask task) {
        if (task.error == null) {
            // A successful task must carry a Bundle result; any other type would throw
            // ClassCastException at this cast.
            reviewHolder.k.launchReviewFlow(activity, (Bundle) task.result);
        } else {
            AppUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                    Uri.parse(activity.getString(R.string.store_url, activity.getPackageName()))));
        }
    }
}
