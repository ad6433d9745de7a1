/*
 * Robolectric tests of activity, lifecycle, font and future helpers, reached through the numbered
 * modes of TaskRunnable, ActionRunnable, ViewActionRunnable and MultiCallback. Each test records
 * callbacks and events in the shared log list and compares its contents, idling the main looper
 * when work is posted. The nested Fonts provider is registered under the font authority, so the
 * emoji loader reads one real font file with a chosen result code.
 */
package app.ui;

import static android.os.Looper.getMainLooper;
import static androidx.lifecycle.Lifecycle.Event.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import androidx.activity.FullyDrawnReporter;
import androidx.activity.ReportFullyDrawnExecutor;
import androidx.emoji2.text.FontRequestMetadataLoader;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import app.util.AppUtils;
import appcompat.CompatActivity;
import appcompat.TaskQueue;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import coroutines.DeferredWork;
import emoji.EmojiMetadata;
import fonts.FontLoadCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityInternalsTest {
    /**
     * JUnit makes a new instance per test, so each test's log starts empty; tests clear it between
     * stages.
     */
    private final List<Object> log = new ArrayList<>();

    @Test
    public void fullyDrawnAndProcessLifecycle() {
        ReportFullyDrawnExecutor executor = new ReportFullyDrawnExecutor();
        FullyDrawnReporter reporter = new FullyDrawnReporter(executor);
        reporter.addCallback(() -> log.add("drawn"));
        // Two reporters are added and then removed one at a time; executor.currentRunnable stays
        // null after the first removal and still after idling once both are gone.
        reporter.addReporter();
        reporter.addReporter();
        reporter.removeReporter();
        assertNull(executor.currentRunnable);
        reporter.removeReporter();
        shadowOf(getMainLooper()).idle();
        assertNull(executor.currentRunnable);
        // The callback runs only when these modes are invoked by hand, mode 1 on the executor and
        // then mode 2 on the reporter, giving exactly one "drawn" entry.
        new TaskRunnable(1, executor).run();
        new TaskRunnable(2, reporter).run();
        assertEquals(List.of("drawn"), log);
        log.clear();

        ProcessLifecycleOwner process = new ProcessLifecycleOwner();
        process.registry.addObserver((LifecycleEventObserver) (owner, event) -> log.add(event));
        // ON_CREATE arrives when the observer is added, and start and resume arrive at once. Pause
        // and stop wait for a delay and appear only after 700 ms of looper time.
        process.activityStarted();
        process.activityResumed();
        process.activityPaused();
        process.activityStopped();
        assertEquals(List.of(ON_CREATE, ON_START, ON_RESUME), log);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(List.of(ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP), log);
        // With one resumed activity and pauseSent false, mode 4 sends nothing more, so the log
        // keeps five events.
        process.resumedCounter = 1;
        process.pauseSent = false;
        new TaskRunnable(4, process).run();
        assertEquals(5, log.size());
    }

    @Test
    public void backObserverAndRecreate() {
        ActivityController<CompatActivity> controller = Robolectric.buildActivity(CompatActivity.class).setup();
        CompatActivity activity = controller.get();
        androidx.activity.OnBackPressedDispatcher back = new androidx.activity.OnBackPressedDispatcher(activity::finish);
        // ActionRunnable mode 1 stores the activity's OnBackInvokedDispatcher in back.invoker.
        new ActionRunnable(1, activity, back).run();
        assertSame(activity.getOnBackInvokedDispatcher(), back.invoker);

        // Mode 5 recreates the activity once the looper idles. Run again on the finishing
        // recreated activity, it does not recreate, so the controller keeps the same instance.
        new TaskRunnable(5, activity).run();
        shadowOf(getMainLooper()).idle();
        CompatActivity recreated = controller.get();
        assertNotSame(activity, recreated);
        recreated.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(recreated.isFinishing());
        new TaskRunnable(5, recreated).run();
        shadowOf(getMainLooper()).idle();
        assertSame(recreated, controller.get());
    }

    @Test
    public void emojiFontLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils callback = new AppUtils() {
            @Override public float getValue(Object o) { return 0; }
            @Override public void setValue(Object o, float v) {}
            @Override public void onError(Throwable t) { log.add(t); }
            @Override public void onConnectionResult(EmojiMetadata m) { log.add(m); }
        };
        // No provider is registered for this authority yet, so loading reports an
        // IllegalStateException and drops the loader's callback.
        FontRequestMetadataLoader noProvider = new FontRequestMetadataLoader(context, "com.google.android.gms.fonts", "Noto Color Emoji Compat", callback);
        new TaskRunnable(3, noProvider).run();
        assertTrue(log.get(0) instanceof IllegalStateException);
        assertNull(noProvider.callback);

        // The file Fonts serves for every Uri; the copy needs a system font file at this path on
        // the test machine.
        Fonts.font = new File(context.getCacheDir(), "font.ttf");
        Files.copy(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf"), Fonts.font.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.google.android.gms.fonts";
        info.packageName = context.getPackageName();
        info.name = Fonts.class.getName();
        // The provider must be known to the package manager and created before a loader queries
        // it.
        shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
        Robolectric.buildContentProvider(Fonts.class).create(info);
        // Result code 0 gives a loaded EmojiMetadata at log index 1; code 2 gives an error at
        // index 2 whose message contains "(2)".
        for (int code : new int[] {0, 2}) {
            Fonts.code = code;
            new TaskRunnable(3, new FontRequestMetadataLoader(context, info.authority, "Noto Color Emoji Compat", callback)).run();
        }
        EmojiMetadata loaded = (EmojiMetadata) log.get(1);
        assertNotNull(loaded.typeface);
        // The metadata buffer is empty for this font while the typeface still loads.
        assertEquals(0, loaded.metadata.remaining());
        assertTrue(((Throwable) log.get(2)).getMessage().contains("(2)"));
    }

    /** Plays the font provider, which Robolectric lacks: one font file with a set result code. */
    public static class Fonts extends ContentProvider {
        /**
         * Set by the test before the provider is created.
         */
        static File font;
        /**
         * Reported as result_code in the single row of every query.
         */
        static int code;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "file_id", "result_code"});
            // Columns _id and file_id are both 1; only the code varies between runs.
            c.addRow(new Object[] {1, 1, code});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void fontCallbacksQueueAndCompleter() throws Exception {
        FontLoadCallback fonts = new FontLoadCallback() {
            @Override public void onLoaded(Typeface t) { log.add(t); }
            @Override public void onFailed(int reason) { log.add(reason); }
        };
        // ActionRunnable mode 2 delivers a loaded typeface, then ViewActionRunnable(3, 1, ...)
        // reports failure reason 3, in that order.
        new ActionRunnable(2, fonts, Typeface.DEFAULT).run();
        new ViewActionRunnable(3, 1, fonts).run();
        assertEquals(List.of(Typeface.DEFAULT, 3), log);

        List<Runnable> pending = new ArrayList<>();
        // TaskQueue runs one task at a time. The second task reaches the executor only after the
        // first has run, even though the first throws.
        TaskQueue queue = new TaskQueue(pending::add);
        queue.execute(() -> { throw new IllegalStateException(); });
        queue.execute(() -> log.add("second"));
        assertEquals(1, pending.size());
        assertThrows(IllegalStateException.class, pending.get(0)::run);
        pending.get(1).run();
        assertEquals("second", log.get(2));

        DeferredWork value = new DeferredWork(), failed = new DeferredWork(), cancelled = new DeferredWork();
        // MultiCallback mode 0 links a DeferredWork to a future. value completes after the future
        // is made, while failed and cancelled are settled before, so both orders are covered: a
        // value, an ExecutionException and a cancelled future.
        Future<?> f1 = CallbackToFutureAdapter.getFuture(new MultiCallback(0, value));
        assertFalse(f1.isDone());
        value.complete("v");
        assertEquals("v", f1.get());
        failed.fail(new Exception("x"));
        Future<?> f2 = CallbackToFutureAdapter.getFuture(new MultiCallback(0, failed));
        assertThrows(ExecutionException.class, f2::get);
        cancelled.cancel();
        assertTrue(CallbackToFutureAdapter.getFuture(new MultiCallback(0, cancelled)).isCancelled());
    }
}
