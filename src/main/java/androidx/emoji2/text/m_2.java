/*
 * Either builds a shareable copy of a catalogue sound or starts ads, depending on action. The
 * share path copies the raw resource into ShareProvider's share folder as the tone title plus
 * .mp3. It then builds the matching content Uri and posts the result through ToneSetter.handler,
 * so the consumer is reached from that handler whatever happened during the copy.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.tone.ToneSetter;
import app.ui.ActionRunnable;
import app.ui2.ResultConsumer;
import app.util.AppUtils;

import catalog.ToneInfo;

import com.akadtech.ShareProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's posted work under this name. Action 2 copies a sound into the cache and hands its
 * content Uri (null on failure) to the consumer on the main thread; any other action is the
 * continuation after the consent update, which loads ads.
 */
public final class m_2 implements Runnable {
    public final int action;
    public final Context context;
    public final ToneInfo tone;
    public final ResultConsumer consumer;

    public m_2(int action, Context context, ToneInfo tone, ResultConsumer consumer) {
        this.action = action;
        this.context = context;
        this.tone = tone;
        this.consumer = consumer;
    }

    @Override
    public void run() {
        if (action != 2) {
            AppUtils.initializeAds(context);
            return;
        }
        // Stays null if opening the resource, writing the file or building the Uri throws; the
        // post below still runs, so the consumer always gets an answer.
        Uri uri = null;
        final File file = ShareProvider.file(context, tone.title + ".mp3");
        try (InputStream in = context.getResources().openRawResource(tone.rawResId);
             OutputStream out = new FileOutputStream(file)) {
            ToneSetter.copyStream(in, out);
            // Built only after the copy finished, from the file's own name, which
            // ShareProvider.file trims to its last segment: a title "Quake/Alarm" gives Alarm.mp3.
            uri = ShareProvider.uri(context, file.getName());
        } catch (Exception e) {
            Log.w("ShareSound", "copy: " + e.getMessage());
        }
        // The streams are already closed here by try-with-resources, so the file is complete
        // before its Uri is delivered.
        ToneSetter.handler.post(new ActionRunnable(5, consumer, uri));
    }
}
