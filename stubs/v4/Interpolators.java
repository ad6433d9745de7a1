// Re-creation of the shared interpolator constants: only the linear one this app uses.
package v4;

import android.view.animation.LinearInterpolator;

/** Shared interpolator instances. */
public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
}
