// Re-creation of the frame callback that runs the animation frame step.
package frames;

import android.view.Choreographer;

/** Runs the runnable on the frame. */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    private final Runnable runnable;

    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
