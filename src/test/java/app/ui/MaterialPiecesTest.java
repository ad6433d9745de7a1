/*
 * Robolectric tests that drive button and progress helpers by calling their runnables and
 * properties directly, then check the view or drawable state they leave behind. Main-looper time
 * is advanced by hand so that posted work and spring animations step in a fixed order. The last
 * test follows one level change from setProgress, through spring frames, to the delayed hide of
 * the bar.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import dynamics.SpringRunner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import progress.IndicatorSpec;
import progress.ProgressDrawable;
import progress.ProgressIndicator;

@RunWith(RobolectricTestRunner.class)
public class MaterialPiecesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Advances the paused main looper by ms and runs every task due in that window. The tests use
     * it to let springs finish and delayed hides fire.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Icon, icon size, posted redraw, and the width animation with its restore. */
    @Test
    public void buttonSteps() {
        MaterialButton b = new MaterialButton(ctx);
        ColorDrawable icon = new ColorDrawable(0xff000000);
        // Slot 0 of the relative compound drawables is the start position, so the icon must end up
        // at the start of the button.
        new IconSetter(b, icon, 1).run();
        assertSame(icon, b.getCompoundDrawablesRelative()[0]);
        new ViewActionRunnable(24, 0, b).run();
        assertEquals(24, icon.getBounds().width());
        // The bounds are shrunk first so the next check proves the posted task sets the size
        // again, rather than the earlier size step having left it at 24.
        icon.setBounds(0, 0, 1, 1);
        new TaskRunnable(0, b).run();
        assertEquals(24, icon.getBounds().height());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        b.setLayoutParams(lp);
        // Laying the button out 100 px wide gives the width property a base to scale from: 0.5
        // maps to 50 px in the layout params.
        b.layout(0, 0, 100, 40);
        ButtonAnimProperty width = new ButtonAnimProperty(0);
        width.setValue(b, 0.5f);
        assertEquals(0.5f, width.getValue(b), 0f);
        assertEquals(50, b.getLayoutParams().width);
        boolean[] ran = {false};
        // After the action runs, the button must hold its first params object again and the saved
        // copies must be cleared. MIN_VALUE is the mark for no saved width.
        new ActionRunnable(0, b, (Runnable) () -> ran[0] = true).run();
        assertTrue(ran[0]);
        assertSame(lp, b.getLayoutParams());
        assertNull(b.originalLayoutParams);
        assertEquals(Integer.MIN_VALUE, b.originalWidth, 0f);
    }

    /** Level to fraction, and the wave amplitude turning on inside its range and off outside. */
    @Test
    public void progressLevelAndWave() {
        ProgressDrawable d = new ProgressDrawable(ctx, new IndicatorSpec());
        // The wave range 0.1 to 0.9 decides the target amplitude. Fraction 0.25 lies inside it, so
        // the target is 1; 0.95 lies outside, so the target is 0.
        d.spec.waveStart = 0.1f;
        d.spec.waveEnd = 0.9f;
        ButtonAnimProperty level = new ButtonAnimProperty(1);
        // Levels run from 0 to 10000, so 2500 becomes fraction 0.25.
        level.setValue(d, 2500f);
        assertEquals(2500f, level.getValue(d), 0f);
        assertEquals(0.25f, d.indicator.fraction, 0f);
        assertEquals(1f, d.targetAmplitude, 0f);
        // One second of looper time lets the amplitude animation reach its target exactly.
        idle(1000);
        assertEquals(1f, d.indicator.amplitude, 0f);
        level.setValue(d, 9500f);
        assertEquals(0f, d.targetAmplitude, 0f);
        idle(1000);
        assertEquals(0f, d.indicator.amplitude, 0f);
    }

    /** The level spring runs on frames, ends exactly, stops, and hides the bar. */
    @Test
    public void springFramesEndAndHide() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressIndicator ind = new ProgressIndicator(a);
        a.setContentView(ind);
        // The delayed show is run directly, so the bar counts as shown from here on without
        // waiting.
        ind.delayedShow.run();
        // A 3000 ms minimum hide delay keeps the bar visible after the spring ends, and the last
        // two idles check this.
        ind.minHideDelay = 3000;
        ProgressDrawable d = (ProgressDrawable) ind.getProgressDrawable();
        SpringRunner r = d.levelSpring;
        // setProgress(100) sets level 10000 at once, but the drawn fraction is left for the spring
        // to move.
        ind.setProgress(100);
        assertEquals(10000, d.getLevel());
        assertTrue(r.running);
        // The frame task is called by hand twice, with 100 ms of clock between the calls. This
        // moves the spring only part way, so its value sits strictly between 0 and 10000 and the
        // indicator fraction equals value / 10000.
        TaskRunnable frame = new TaskRunnable(14, SpringRunner.handler());
        frame.run();
        SystemClock.sleep(100);
        frame.run();
        assertTrue(r.value > 0f && r.value < 10000f);
        assertEquals(r.value / 10000f, d.indicator.fraction, 0f);
        // After 1500 ms the spring must land exactly on 10000 with zero velocity, stop, and leave
        // the shared handler's animation list empty.
        idle(1500);
        assertEquals(10000f, r.value, 0f);
        assertEquals(0f, r.velocity, 0f);
        assertFalse(r.running);
        assertTrue(SpringRunner.handler().animations.isEmpty());
        assertEquals(View.VISIBLE, ind.getVisibility());
        // The hide waits out minHideDelay; after it, no task may remain queued on the main looper.
        idle(3000);
        assertEquals(View.GONE, ind.getVisibility());
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }
}
