/*
 * Reposts itself every 100 ms on the player's handler while playing is true; clearing playing ends
 * the loop at the next run.
 */
package progress;

import android.media.MediaPlayer;
import android.widget.ProgressBar;

import playback.SoundPlayer;

/** Moves the now-playing progress (0..1000) from the player's position and repeats while it plays. */
public final class ProgressUpdater implements Runnable {
    public final SoundPlayer player;
    public final ProgressBar bar;

    public ProgressUpdater(SoundPlayer player, ProgressBar bar) {
        this.player = player;
        this.bar = bar;
    }

    @Override
    public void run() {
        if (!player.playing) {
            return;
        }
        final MediaPlayer mp = player.mediaPlayer;
        final int duration = mp.getDuration();
        // Multiplied as long to avoid int overflow. At 2,500 ms of 10,000 ms the bar shows 250; an
        // unknown or zero duration shows 0.
        bar.setProgress(duration > 0 ? (int) (1000L * mp.getCurrentPosition() / duration) : 0);
        player.handler.postDelayed(this, 100);
    }
}
