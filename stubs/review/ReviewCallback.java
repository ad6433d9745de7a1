// Stand-in for the Play review service callback: completes the request's task with the review info.
package review;

import android.os.Bundle;

import tasks.TaskSource;

public class ReviewCallback {
    public final TaskSource source;

    public ReviewCallback(ReviewClient client, TaskSource source, TaskSource unused) {
        this.source = source;
    }

    public void onReviewInfo(Bundle info) {
        source.task.succeed(info);
    }
}
