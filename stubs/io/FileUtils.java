// Re-creation of the core file helpers the emoji load uses.
package io;

import android.content.Context;
import android.net.Uri;
import android.os.Trace;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Trace sections; read-only mapping of a Uri (null on failure). */
public final class FileUtils {
    private FileUtils() {}

    public static void beginTrace(String name) {
        Trace.beginSection(name);
    }

    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            FileChannel channel = ((FileInputStream) in).getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (Exception e) {
            return null;
        }
    }
}
