// Re-creation of the Material determinate progress drawable: only the members this app uses.
package progress;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.ui.ButtonAnimProperty;

import dynamics.SpringRunner;

/** Draws a track and a (optionally wavy) indicator; a level change springs the drawn fraction to it. */
public class ProgressDrawable extends Drawable {
    /** What is drawn: the filled fraction (0..1) and the wave amplitude (0..1). */
    public static final class Indicator {
        public float fraction;
        public float amplitude;
    }

    public final Indicator indicator = new Indicator();
    public IndicatorSpec spec;
    public Context context;
    public ValueAnimator amplitudeAnimator;
    public TimeInterpolator amplitudeOnInterpolator;
    public TimeInterpolator amplitudeOffInterpolator;
    public TimeInterpolator amplitudeInterpolator;
    public float targetAmplitude;
    /** Drives indicator.fraction * 10000 toward the level. */
    public final SpringRunner levelSpring = new SpringRunner(this, new ButtonAnimProperty(1));
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable(Context context, IndicatorSpec spec) {
        this.context = context;
        this.spec = spec;
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Material's DeterminateDrawable first sets the spring's start value from the current
        // fraction and can skip the animation, while this stub only retargets the spring.
        levelSpring.animateToFinalPosition(level);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float y = r.exactCenterY(), half = r.height() / 3f;
        float end = r.left + r.width() * indicator.fraction;
        paint.setStrokeWidth(half);
        // Colors are fixed here, whereas the Material drawable takes its track and indicator
        // colors from its spec.
        paint.setColor(0x336750A4);
        canvas.drawLine(end, y, r.right, y, paint);
        paint.setColor(0xFF6750A4);
        Path path = new Path();
        path.moveTo(r.left, y);
        for (float x = r.left; x < end; x += 2) {
            path.lineTo(x, y + indicator.amplitude * half * (float) Math.sin(x / 6));
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
