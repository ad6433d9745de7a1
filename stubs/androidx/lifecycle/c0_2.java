// Re-creation of the process lifecycle owner: counters and the delayed pause/stop step.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import app.ui.TaskRunnable;

/** One lifecycle for all activities; pause and stop go out 700 ms after the last one leaves. */
public class c0_2 implements LifecycleOwner {
    public int k;
    public int j;
    public boolean l = true;
    public boolean m = true;
    public final LifecycleRegistry o = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TaskRunnable delayed = new TaskRunnable(4, this);

    public c0_2() {
        o.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override public Lifecycle getLifecycle() {
        return o;
    }

    public void activityStarted() {
        if (++j == 1 && m) {
            o.handleLifecycleEvent(Lifecycle.Event.ON_START);
            m = false;
        }
    }

    public void activityResumed() {
        if (++k == 1) {
            if (l) {
                o.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                l = false;
            } else {
                handler.removeCallbacks(delayed);
            }
        }
    }

    public void activityPaused() {
        if (--k == 0) handler.postDelayed(delayed, 700);
    }

    public void activityStopped() {
        if (--j == 0 && l) {
            o.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            m = true;
        }
    }
}
