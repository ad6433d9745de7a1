// Re-creation of the progress indicator's delayed hide step.
package progress;

import android.view.View;

/** Hides the indicator. */
public final class HideTask implements Runnable {
    public final ProgressIndicator indicator;

    public HideTask(ProgressIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        // Unlike Material's delayed hide, this leaves showStartTime unchanged and skips the hide
        // animation.
        indicator.setVisibility(View.GONE);
    }
}
