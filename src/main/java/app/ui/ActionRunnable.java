/*
 * Runs one deferred action picked by mode and casts target and parameter to the types that case
 * expects, so a mismatched pair fails with ClassCastException when run. Modes 0 to 4 each have
 * their own case, and every other mode hands a Uri to a ResultConsumer.
 */
package app.ui;

import android.graphics.Typeface;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcher;

import app.ui2.ResultConsumer;

import appcompat.CompatActivity;
import appcompat.TaskQueue;

import com.google.android.material.button.MaterialButton;

import fonts.FontLoadCallback;

public final class ActionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object parameter;

    public ActionRunnable(final int mode, final Object target, final Object parameter) {
        this.mode = mode;
        this.target = target;
        this.parameter = parameter;
    }

    @Override
    public void run() {
        switch (mode) {
            // MaterialButton
            case 0: {
                final MaterialButton button = (MaterialButton) target;
                ((Runnable) parameter).run();
                final LinearLayout.LayoutParams params = button.originalLayoutParams;
                // Saved params exist only while an override is in effect. Restoring them clears
                // the saved copy and sets originalWidth back to Integer.MIN_VALUE, so a second run
                // skips this block.
                if (params != null) {
                    button.setLayoutParams(params);
                    button.originalLayoutParams = null;
                    button.originalWidth = Integer.MIN_VALUE;
                }
                button.requestLayout();
                break;
            }
            case 1: {
                final CompatActivity activity = (CompatActivity) target;
                activity.lifecycleRegistry.addObserver(new androidx.activity.BackInvokerObserver((OnBackPressedDispatcher) parameter, activity));
                break;
            }
            case 2: {
                ((FontLoadCallback) target).onLoaded((Typeface) parameter);
                break;
            }
            case 3: {
                final Runnable task = (Runnable) parameter;
                final TaskQueue queue = (TaskQueue) target;
                // The finally makes scheduleNext run even when the task throws, so one failing
                // task does not leave the rest of the queue waiting.
                try {
                    task.run();
                } finally {
                    queue.scheduleNext();
                }
                break;
            }
            case 4: {
                final ResultConsumer mCallback = (ResultConsumer) target;
                final String msg = (String) parameter;
                mCallback.accept(msg);
                break;
            }
            default: {
                final ResultConsumer consumer = (ResultConsumer) target;
                final Uri uri = (Uri) parameter;
                consumer.accept(uri);
                break;
            }
        }
    }
}
