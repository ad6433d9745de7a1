// Re-creation of the progress drawable's animator update listener: only the amplitude mode used here.
package animation;

import android.animation.ValueAnimator;

import progress.ProgressDrawable;

/** Mode 1: maps the animator's fraction through the drawable's amplitude interpolator. */
public final class UpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final int mode;
    private final ProgressDrawable drawable;

    public UpdateListener(int mode, ProgressDrawable drawable) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (mode == 1) {
            drawable.indicator.amplitude =
                    drawable.amplitudeInterpolator.getInterpolation(animator.getAnimatedFraction());
            drawable.invalidateSelf();
        }
    }
}
