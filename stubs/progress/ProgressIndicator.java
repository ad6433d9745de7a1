// Re-creation of the Material linear progress indicator: only the members this app uses.
package progress;

import android.content.Context;
import android.os.SystemClock;
import android.widget.ProgressBar;

/** A determinate bar drawn by a ProgressDrawable; hidden once its spring reaches the full level. */
public class ProgressIndicator extends ProgressBar {
    public final HideTask delayedHide = new HideTask(this);
    /** Shows the indicator and records when. */
    public final Runnable delayedShow = () -> {
        showStartTime = SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
    };
    public long showStartTime = -1;
    public int minHideDelay = 500;

    public ProgressIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        ProgressDrawable d = new ProgressDrawable(context, new IndicatorSpec());
        d.levelSpring.endListeners.add(new SpringEndListener(this));
        setProgressDrawable(d);
    }
}
