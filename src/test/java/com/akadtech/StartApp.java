/*
 * Runs the real launch path under Robolectric with native graphics. The launcher intent comes from
 * the package manager, and open builds that activity through full setup. The test captures the
 * first activity, moves the main looper's clock three seconds, then builds and captures the
 * activity the first one started. Each capture draws the decor view into a bitmap and walks the
 * view tree depth first for visible TextView text, so the lines in each .txt file follow view
 * order.
 */
package com.akadtech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app from the launcher activity the manifest declares,
 * follows it to the home screen and writes a PNG and the shown texts of each screen to
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest; with
        // none declared it returns null and open fails on it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = open(intent);
        save(screen, "1-splash");
        // Advances the main looper's virtual clock by 3 seconds and runs every task that comes
        // due, so timed work on the first screen happens with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getNextStartedActivity takes the first intent the first screen started, or null if it
        // started none, and then open throws on it.
        save(open(shadowOf(screen).getNextStartedActivity()), "2-home");
    }

    /**
     * Loads the class the intent's component names and builds it with that same intent, so its
     * getIntent() sees the extras; setup() runs create, start, post-create, resume and visible
     * before get() returns it. asSubclass throws ClassCastException if the class is not an
     * Activity.
     */
    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // The size comes from the layout setup() has done; a zero width or height makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Writes the text as UTF-8, creating the file or replacing its old content.
        Files.writeString(new File(dir, name + ".txt").toPath(), texts);
        System.out.println(name + " (" + activity.getClass().getSimpleName() + "):\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // isShown is true only when this view and all its ancestors are visible and attached.
        // Hidden groups are still walked, but their texts fail this test.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
