/*
 * Handles main screen clicks by code. Code 0 replays the player's current tone if one is set, and
 * code 1 stops playback and resets the player and the now-playing display. Any other code opens
 * settings.
 */
package app.ui2;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import catalog.ToneInfo;

import com.akadtech.MainActivity;
import com.akadtech.SettingsActivity;

import playback.SoundPlayer;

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
                final ToneInfo tone = player.current;
                if (tone != null) {
                    player.play(tone);
                }
                break;
            }

            case 1: {
                final SoundPlayer player = activity.player;
                MediaPlayer mediaPlayer = player.mediaPlayer;
                if (player.playing) {
                    // stop can throw IllegalStateException in some player states; it is ignored
                    // because reset follows regardless.
                    try {
                        mediaPlayer.stop();
                    } catch (IllegalStateException ignored) {
                    }
                }
                // Reset runs even when nothing is playing, returning the MediaPlayer to idle
                // before it is reused.
                mediaPlayer.reset();
                player.playing = false;
                player.current = null;
                // Removing the progress task stops progress updates once playback has ended.
                player.handler.removeCallbacks(player.progressTask);
                player.activity.showNowPlaying(null, false);
                break;
            }

            default: {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
        }
    }
}
