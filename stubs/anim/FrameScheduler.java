// Re-creation of the animation driver's frame scheduler: holds this thread's Choreographer.
package anim;

import android.view.Choreographer;

/** Posts frame callbacks through the Choreographer of the creating thread. */
public final class FrameScheduler {
    public final Choreographer choreographer = Choreographer.getInstance();
}
