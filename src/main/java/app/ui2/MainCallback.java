/*
 * Receives activity results and chip changes for the main screen, choosing behavior by a code
 * fixed at construction. Codes 0 to 2 end a permission flow: they apply the pending tone when
 * allowed, or show a denial message otherwise. Any other code takes a returned URI, resolves the
 * pending position against a freshly loaded tone list, and starts a background ToneTask.
 * ResultConsumer code 0 reports the outcome of that task.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import app.tone.ToneSetter;
import app.tone.ToneTask;

import catalog.ToneCatalog;
import catalog.ToneInfo;

import chips.ChipCheckListener;

import com.akadtech.MainActivity;
import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import result.ResultCallback;
import result.ResultData;

public final class MainCallback implements ResultCallback, ChipCheckListener {
    public final int action;
    public final MainActivity activity;

    public MainCallback(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        switch (action) {
            case 0: {
                // Whether writing is allowed is read from Settings.System.canWrite, not from the
                // result data.
                final ResultData result = (ResultData) o;
                if (Settings.System.canWrite(activity)) {
                    activity.applyPendingTone();
                } else {
                    activity.showMessage(R.string.permission_denied);
                }
                break;
            }

            case 1:
            case 2: {
                final boolean granted = (boolean) o;
                if (granted) {
                    activity.applyPendingTone();
                } else {
                    activity.showMessage(R.string.permission_denied);
                }
                break;
            }

            default: {
                final Uri uri = (Uri) o;
                final int pos = activity.pendingPosition;
                // The list is reloaded and the saved position is bounds-checked, so a stale or -1
                // position yields no tone and no task.
                final List<ToneInfo> currentTones = ToneCatalog.loadTones(activity);
                final ToneInfo tone = pos >= 0 && pos < currentTones.size() ? currentTones.get(
                        pos) : null;
                // Pending state is cleared before anything runs, whether or not a URI came back,
                // so a null result leaves nothing pending.
                activity.pendingPosition = -1;
                activity.pendingType = null;
                if (uri != null && tone != null) {
                    final ResultConsumer consumer = new ResultConsumer(activity, 0);
                    final ExecutorService executor = ToneSetter.executor;
                    final Context context = activity.getApplicationContext();
                    // The task runs on ToneSetter's shared executor with the application context.
                    executor.execute(new ToneTask(context, tone, uri, consumer, 0));
                }
            }
        }
    }

    @Override
    public void onFavoritesLoaded(ArrayList favorites) {
        // Favorites-only mode follows whether the favorites chip id is among the checked ids.
        activity.favoritesOnly = favorites.contains(R.id.chip_favorites);
        activity.applyFilter();
    }
}
