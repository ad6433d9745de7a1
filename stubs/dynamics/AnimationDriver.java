// Re-creation of the dynamic-animation frame driver: only the members this app uses.
package dynamics;

import android.animation.ValueAnimator;
import android.os.Build;

import androidx.collection.SimpleArrayMap;

import anim.FrameScheduler;
import anim.ListenerHolder;

import app.ui.TaskRunnable;

import frames.RunnableFrameCallback;

import java.util.ArrayList;

/** Holds the running springs; each frame (TaskRunnable 14) steps them and posts the next frame. */
public final class AnimationDriver {
    /** Lets the frame step find its driver. */
    public static final class Dispatcher {
        public final AnimationDriver driver;

        Dispatcher(AnimationDriver driver) {
            this.driver = driver;
        }
    }

    static final AnimationDriver SHARED = new AnimationDriver();

    public final Dispatcher dispatcher = new Dispatcher(this);
    public final ArrayList animations = new ArrayList();
    public final SimpleArrayMap delayedStartTimes = new SimpleArrayMap();
    public float durationScale = 1f;
    public boolean listDirty;
    public final ListenerHolder scaleHelper = new ListenerHolder();
    public final FrameScheduler scheduler = new FrameScheduler();
    public final TaskRunnable frameRunnable = new TaskRunnable(14, this);

    /** Adds a spring; the first one posts a frame and (API 33+) follows the duration scale. */
    @SuppressWarnings("unchecked")
    void add(SpringRunner runner) {
        if (animations.isEmpty()) {
            scheduler.choreographer
                    .postFrameCallback(new RunnableFrameCallback(frameRunnable));
            if (Build.VERSION.SDK_INT >= 33 && scaleHelper.listener == null) {
                ScaleChangeListener l = new ScaleChangeListener(this);
                scaleHelper.listener = l;
                durationScale = ValueAnimator.getDurationScale();
                ValueAnimator.registerDurationScaleChangeListener(l);
            }
        }
        if (!animations.contains(runner)) {
            animations.add(runner);
        }
    }
}
