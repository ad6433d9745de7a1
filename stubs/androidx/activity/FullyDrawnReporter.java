// Re-creation of the activity's fully-drawn reporter.
package androidx.activity;

import app.ui.TaskRunnable;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** Reports once, when the last reporter is removed; the report step is TaskRunnable 2. */
public class FullyDrawnReporter {
    private final Object lock = new Object();
    private final Executor executor;
    private final ArrayList<Runnable> callbacks = new ArrayList<>();
    private int reporters;
    private boolean posted;
    private boolean reported;

    public FullyDrawnReporter(Executor executor) {
        this.executor = executor;
    }

    public void addReporter() {
        synchronized (lock) {
            if (!reported) reporters++;
        }
    }

    public void removeReporter() {
        synchronized (lock) {
            if (reported || reporters == 0 || --reporters > 0 || posted) return;
            posted = true;
        }
        executor.execute(new TaskRunnable(2, this));
    }

    public void addCallback(Runnable callback) {
        synchronized (lock) {
            if (!reported) {
                callbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    public static void report(FullyDrawnReporter s) {
        synchronized (s.lock) {
            s.posted = false;
            // androidx's reporter also calls the activity's reportFullyDrawn before the callbacks;
            // this stub only runs the callbacks.
            if (s.reporters == 0 && !s.reported) {
                for (Runnable r : s.callbacks) r.run();
                s.callbacks.clear();
                s.reported = true;
            }
        }
    }
}
