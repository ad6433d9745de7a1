// Re-creation of the activity's fully-drawn executor.
package androidx.activity;

import android.os.Handler;
import android.os.Looper;

import app.ui.TaskRunnable;

import java.util.concurrent.Executor;

/** Keeps the pending runnable; TaskRunnable 1 runs it once on the main thread. */
public class ReportFullyDrawnExecutor implements Executor {
    public Runnable currentRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override public void execute(Runnable runnable) {
        currentRunnable = runnable;
        // Plain post; androidx runs it on the next frame.
        handler.post(new TaskRunnable(1, this));
    }
}
