package app.ui2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;

import catalog.ToneInfo;

import com.akadtech.MainActivity;
import com.akadtech.SettingsActivity;

import playback.SoundPlayer;

import progress.ProgressUpdater;

/**
 * Action 0 replays the current tone, 1 stops playback, and any other value opens settings.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int action;

    public MainClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                final SoundPlayer player = activity.player;
                // Nothing plays when no tone is current.
                final ToneInfo tone = (ToneInfo) player.current;
                if (tone != null) {
                    player.play(tone);
                }
                break;
            }

            case 1: {
                final SoundPlayer a = activity.player;
                MediaPlayer m = (MediaPlayer) a.mediaPlayer;
                if (a.playing) {
                    // stop can throw IllegalStateException in some player states. It is ignored so
                    // that the reset and cleanup below still run.
                    try {
                        m.stop();
                    } catch (IllegalStateException ignored) {
                    }
                }
                // Reset runs whether or not playback was active, which returns the player to its
                // idle state.
                m.reset();
                a.playing = false;
                // The current tone, the progress callbacks and the now playing bar are all cleared
                // together, so nothing refers to the stopped tone.
                a.current = null;
                ((Handler) a.handler).removeCallbacks((ProgressUpdater) a.progressTask);
                ((MainActivity) a.activity).showNowPlaying(null, false);
                break;
            }

            default: {
                final int req = MainActivity.requestCode;
                final MainActivity a = activity;
                a.startActivity(new Intent(a, SettingsActivity.class));
                break;
            }
        }
    }
}
