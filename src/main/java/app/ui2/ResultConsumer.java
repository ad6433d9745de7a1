/*
 * Reports background tone results on the main screen. Code 0 takes a name: null shows a failure
 * message, and a non-null name shows a confirmation toast, then posts DeferredTask code 0 after
 * 700 ms. Other codes take a URI: null shows a share failure, and otherwise an audio share chooser
 * opens.
 */
package app.ui2;

import app.util.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.akadtech.MainActivity;
import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
    public final MainActivity activity;
    public final int action;

    public ResultConsumer(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        switch (action) {
            case 0: {
                final String name = (String) o;
                if (name == null) {
                    activity.showMessage(R.string.set_failed);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.done_contact, name),
                            Toast.LENGTH_SHORT).show();
                    // After the 700 ms delay, DeferredTask code 0 still does nothing if the
                    // activity has lost focus or is finishing by then.
                    activity.handler.postDelayed(new DeferredTask(activity, 0), 700L);
                }
                break;
            }

            default: {
                final Uri uri = (Uri) o;
                if (uri == null) {
                    activity.showMessage(R.string.share_failed);
                } else {
                    final Intent share =
                            new Intent(Intent.ACTION_SEND).setType("audio/mpeg")
                                    .putExtra(Intent.EXTRA_STREAM, uri).addFlags(
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The read-grant flag lets the receiving app open the content URI.
                    AppUtils.startActivitySafely(activity, Intent.createChooser(share,
                            activity.getString(R.string.share_sound)));
                }
            }
        }
    }
}
