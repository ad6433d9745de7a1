/*
 * Exposes one animatable float, read through getValue and written through setValue. In mode 0 it
 * is a MaterialButton's width fraction, and in any other mode it is a ProgressDrawable's indicator
 * fraction on a 0 to 10000 level scale. Each drawable write also decides whether the wave
 * amplitude should be on at that level. It builds one amplitude animator on the drawable the first
 * time it is needed, then runs it forward or in reverse when the target changes.
 */
package app.ui;

import animation.UpdateListener;

import app.util.AppUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;
import com.google.android.material.button.MaterialButton;

import compat.CompatHelper;

import progress.IndicatorSpec;
import progress.ProgressDrawable;

import v4.Interpolators;

public final class ButtonAnimProperty extends AppUtils {
    public final int mode;

    public ButtonAnimProperty(final int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public float getValue(Object object) {
        switch (mode) {
            case 0:
                return MaterialButton.getWidthFraction((MaterialButton) object);
            case 1:
            default:
                // The fraction is scaled up to level units, so 0.25 reads as 2500.
                return ((ProgressDrawable) object).indicator.fraction * 10000F;
        }
    }

    @Override
    public void setValue(Object object, float percentage) {
        switch (mode) {
            //MaterialButton
            case 0:
                MaterialButton.setWidthFraction((MaterialButton) object, percentage);
                break;
            case 1:
            default:
                final ProgressDrawable drawable = (ProgressDrawable) object;
                // Writes divide back down, so 2500 stores a fraction of 0.25, and the drawable is
                // redrawn at once.
                drawable.indicator.fraction = percentage / 10000F;
                drawable.invalidateSelf();

                // The level is truncated to an int before the wave range test, so 999.9 compares
                // as 999.
                final int level = (int) percentage;
                final IndicatorSpec indicatorSpec = drawable.spec;

                if (indicatorSpec.hasWave(true)) {
                    final Context context = drawable.context;

                    // The animator and both interpolators are built once per drawable, and later
                    // writes reuse them. With a null interpolator the ValueAnimator runs linearly
                    // from 0 to 1 over 500 ms.
                    if (drawable.amplitudeAnimator == null) {
                        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
                        drawable.amplitudeOnInterpolator = CompatHelper.resolveInterpolator(
                                        context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
                        drawable.amplitudeOffInterpolator = CompatHelper.resolveInterpolator(
                                        context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linearInterpolator);

                        drawable.amplitudeAnimator = new ValueAnimator();
                        drawable.amplitudeAnimator.setDuration(500L);
                        drawable.amplitudeAnimator.setFloatValues(0f, 1f);
                        drawable.amplitudeAnimator.setInterpolator(null);
                        drawable.amplitudeAnimator.addUpdateListener(new UpdateListener(1, drawable));
                    }
                    final float targetAmplitude;
                    // The wave bounds are fractions scaled to levels. With waveStart 0.1 and
                    // waveEnd 0.9, levels 1000 through 9000 inclusive want amplitude 1 and all
                    // other levels want 0.
                    if (level >= indicatorSpec.waveStart * 10000F
                                    && level <= indicatorSpec.waveEnd * 10000F) {
                        targetAmplitude = 1F;
                    } else {
                        targetAmplitude = 0F;
                    }
                    // Only a change of target restarts the animator: forward for 1 and in reverse
                    // for 0, each with its own interpolator. If the target is unchanged and
                    // nothing is running, the amplitude is written straight into the indicator.
                    if (targetAmplitude != drawable.targetAmplitude) {
                        if (drawable.amplitudeAnimator.isRunning()) {
                            drawable.amplitudeAnimator.cancel();
                        }
                        drawable.targetAmplitude = targetAmplitude;
                        if (targetAmplitude == 1F) {
                            drawable.amplitudeInterpolator = drawable.amplitudeOnInterpolator;
                            drawable.amplitudeAnimator.start();
                        } else {
                            drawable.amplitudeInterpolator = drawable.amplitudeOffInterpolator;
                            drawable.amplitudeAnimator.reverse();
                        }
                    } else if (!drawable.amplitudeAnimator.isRunning()) {
                        drawable.indicator.amplitude = targetAmplitude;
                        drawable.invalidateSelf();
                    }
                }
                break;
        }
    }
}
