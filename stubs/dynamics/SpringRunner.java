// Re-creation of the spring animation: only the members this app's frame step uses.
package dynamics;

import app.util.AppUtils;

import java.util.ArrayList;

/** Animates property(target) along a Spring; stepped by the shared AnimationDriver's frames. */
public class SpringRunner {
    public long lastFrameTime;
    public float value;
    public float velocity;
    /** A final position to switch to on the next frame; Float.MAX_VALUE when none. */
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public Spring spring;
    public final ArrayList endListeners = new ArrayList();
    public boolean running;
    public boolean startValueSet;
    private final Object target;
    private final AppUtils property;

    public SpringRunner(Object target, AppUtils property) {
        this.target = target;
        this.property = property;
    }

    public static AnimationDriver handler() {
        return AnimationDriver.SHARED;
    }

    /** Pushes the value to the animated property. */
    public void setValue(float v) {
        property.setValue(target, v);
    }

    /** Springs toward position; while running, the new position is taken on the next frame. */
    public void animateToFinalPosition(float position) {
        if (running) {
            pendingPosition = position;
            return;
        }
        if (spring == null) {
            spring = new Spring(position);
        }
        spring.finalPosition = position;
        start();
    }

    /** Starts from the property's current value and registers with the driver. */
    public void start() {
        // Unlike DynamicAnimation, this stub never checks that it is on the main thread and never
        // rejects a missing spring, where the real start() throws.
        if (running) {
            return;
        }
        if (!startValueSet) {
            value = property.getValue(target);
            startValueSet = true;
        }
        running = true;
        handler().add(this);
    }
}
