/*
 * Owns a single MediaPlayer for MainActivity and shares the activity's main handler with
 * ProgressUpdater. play first runs the stop button's action, then loads the tone's raw resource
 * through an android.resource Uri. Only if that succeeds does it record current, set playing,
 * start the progress loop and show the now-playing bar.
 */
package playback;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.widget.ProgressBar;

import app.ui2.MainClickListener;

import catalog.ToneInfo;

import com.akadtech.MainActivity;

import progress.ProgressUpdater;

/** Plays one sound at a time from its raw resource and keeps the now-playing bar in step. */
public final class SoundPlayer {
    public ToneInfo current;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean playing;
    public final Handler handler;
    public final ProgressUpdater progressTask;
    public final MainActivity activity;

    public SoundPlayer(MainActivity activity, ProgressBar bar) {
        this.activity = activity;
        handler = activity.handler;
        progressTask = new ProgressUpdater(this, bar);
        // At the end of the sound the player is cleared the same way the stop button does it.
        mediaPlayer.setOnCompletionListener(mp -> new MainClickListener(activity, 1).onClick(null));
    }

    public void play(ToneInfo tone) {
        // Whatever plays is stopped the way the stop button does it; a sound that fails stays so.
        new MainClickListener(activity, 1).onClick(null);
        try {
            mediaPlayer.setDataSource(activity, Uri.parse("android.resource://"
                    + activity.getPackageName() + "/" + tone.rawResId));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // Nothing below runs on failure: no progress loop is posted and the now-playing bar
            // stays as the stop action left it.
            return;
        }
        current = tone;
        playing = true;
        // The loop runs on the shared handler and ends itself once playing is false.
        handler.post(progressTask);
        activity.showNowPlaying(tone, true);
    }
}
