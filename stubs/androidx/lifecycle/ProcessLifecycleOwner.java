// Re-creation of the process lifecycle owner: counters and the delayed pause/stop step.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import app.ui.TaskRunnable;

/** One lifecycle for all activities; pause and stop go out 700 ms after the last one leaves. */
public class ProcessLifecycleOwner implements LifecycleOwner {
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TaskRunnable delayed = new TaskRunnable(4, this);

    /**
     * ON_CREATE is sent here at construction, with the handler bound to the main looper; in
     * AndroidX it is sent from attach, which also registers the activity callbacks that drive
     * these counters.
     */
    public ProcessLifecycleOwner() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override public Lifecycle getLifecycle() {
        return registry;
    }

    public void activityStarted() {
        if (++startedCounter == 1 && stopSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopSent = false;
        }
    }

    public void activityResumed() {
        if (++resumedCounter == 1) {
            if (pauseSent) {
                registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                pauseSent = false;
            } else {
                handler.removeCallbacks(delayed);
            }
        }
    }

    public void activityPaused() {
        if (--resumedCounter == 0) handler.postDelayed(delayed, 700);
    }

    public void activityStopped() {
        if (--startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    }
}
