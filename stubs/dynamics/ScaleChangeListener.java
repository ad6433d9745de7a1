// Re-creation of the animation driver's animator duration-scale listener.
package dynamics;

import android.animation.ValueAnimator;

/** Stores the system animator duration scale in the driver. */
public final class ScaleChangeListener implements ValueAnimator.DurationScaleChangeListener {
    private final AnimationDriver driver;

    public ScaleChangeListener(AnimationDriver driver) {
        this.driver = driver;
    }

    @Override
    public void onChanged(float scale) {
        driver.durationScale = scale;
    }
}
