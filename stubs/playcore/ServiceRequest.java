// Stand-in for the review info request to the Play Store service: answers with review info for the package, no real service.
package playcore;

import android.os.Bundle;

import review.ReviewCallback;
import tasks.TaskSource;

public class ServiceRequest implements Runnable {
    public final ServiceBinder binder;
    public final ReviewCallback callback;

    public ServiceRequest(ServiceBinder binder, TaskSource source, TaskSource failSource, ReviewCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bundle info = new Bundle();
        info.putString("package_name", binder.packageName);
        callback.onReviewInfo(info);
    }
}
