/*
 * Robolectric tests for MainActivity's tone list: filtering by search text and by favourites,
 * playback with a now-playing progress bar, and the settings button. Each case starts a fresh
 * activity with a favorites extra. List content is read back through the adapter's count and its
 * ToneInfo items.
 */
package com.akadtech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import catalog.ToneInfo;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundListTest {
    /**
     * When the favorites extra is true, the activity starts showing favourites only.
     */
    static MainActivity start(boolean favorites) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent.putExtra("favorites", favorites))
                .setup().get();
    }

    static String title(MainActivity a, int i) {
        return ((ToneInfo) ((ListView) a.findViewById(R.id.list)).getAdapter().getItem(i)).title;
    }

    static int count(MainActivity a) {
        return ((ListView) a.findViewById(R.id.list)).getAdapter().getCount();
    }

    @Test
    public void listAndSearch() {
        MainActivity a = start(false);
        assertEquals(5, count(a));
        ((TextView) a.findViewById(R.id.search)).setText(" SIREN ");
        assertEquals(1, count(a));
        assertEquals("Siren", title(a, 0));
    }

    @Test
    public void favourites() {
        MainActivity a = start(false);
        ListView list = a.findViewById(R.id.list);
        // Marking row 2 as a favourite outlives this activity: a second activity started with
        // favourites shows only that tone.
        list.getAdapter().getView(2, null, list).findViewById(R.id.row_fav).performClick();
        a.findViewById(R.id.chip_favorites).performClick();
        assertEquals(1, count(a));
        assertEquals("Alarm Bell", title(a, 0));
        MainActivity b = start(true);
        assertEquals(1, count(b));
        // openCount is 2 after two starts in this test, so the count is kept across activity
        // instances.
        assertEquals(2, b.openCount);
    }

    @Test
    public void playReplayStop() {
        MainActivity a = start(false);
        ToneInfo siren = a.tones.get(1);
        Uri uri = Uri.parse("android.resource://" + a.getPackageName() + "/" + siren.rawResId);
        // Registers a 1600 ms clip for the siren's resource URI, so the shadow media player can
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, uri),
                new ShadowMediaPlayer.MediaInfo(1600, 0));
        ListView list = a.findViewById(R.id.list);
        list.performItemClick(null, 1, 1);
        View bar = a.findViewById(R.id.now_playing);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Siren", ((TextView) a.findViewById(R.id.now_title)).getText().toString());
        // After 800 ms of looper time the bar must read at least 400. Replay then restarts
        // playback and brings it under 100.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        ProgressBar progress = a.findViewById(R.id.now_progress);
        assertTrue(progress.getProgress() >= 400);
        a.findViewById(R.id.replay).performClick();
        assertTrue(a.player.playing);
        assertTrue(progress.getProgress() < 100);
        // Stopping clears the player's current tone and hides the now-playing bar.
        a.findViewById(R.id.stop).performClick();
        assertFalse(a.player.playing);
        assertNull(a.player.current);
        assertEquals(View.GONE, bar.getVisibility());
        a.findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
