// Stand-in for the Play in-app review manager: a service only when the Play Store app is installed, no real binding.
package review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import playcore.PlayLogger;
import playcore.ServiceBinder;

public class ReviewClient {
    public static final PlayLogger logger = new PlayLogger("ReviewService");
    public final String packageName;
    public final ServiceBinder service;

    public ReviewClient(Context context) {
        packageName = context.getPackageName();
        ServiceBinder binder = null;
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            binder = new ServiceBinder(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // No store app: the caller's own failure path runs.
        }
        service = binder;
    }

    /** Shows the review flow for the review info the service gave: a plain dialog here. */
    public void launchReviewFlow(Activity activity, Bundle info) {
        // Returns nothing here, while ReviewManager.launchReviewFlow returns a Task that completes
        // when the flow ends.
        new AlertDialog.Builder(activity).setTitle("Rate this app")
                .setMessage("In-app review for " + info.getString("package_name"))
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
