/*
 * Copies a bundled raw audio resource into shared storage and registers it in the media store as a
 * ringtone, notification or alarm sound. It returns the content URI, or null on any failure.
 * saveToMediaStore picks the target directory from the tone type. On Android 10 and later it
 * either refreshes an existing row matched by relative path and display name, or inserts a pending
 * row, streams the bytes in with copyStream and clears the pending flag. On older versions it
 * writes the file directly and replaces any media row for that path. ToneTask posts its results
 * back through the shared main-looper handler.
 */
package app.tone;

import catalog.ToneInfo;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ToneSetter {

    /**
     * Single worker thread, so tasks submitted here run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so runnables posted here execute on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copies in 8 KB chunks until read returns -1, then flushes; neither stream is closed here,
     * because the caller owns both.
     */
    public static void copyStream(final InputStream in, final OutputStream out) throws IOException {
        final byte[] buffer = new byte[8192];
        int n;

        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    /**
     * Finds the first audio row whose relative path and display name both equal the arguments and
     * appends its id to base, e.g. id 42 gives base/42; returns null when nothing matches or the
     * query throws.
     */
    public static Uri findExisting(final ContentResolver resolver, final Uri base, final String relPath, final String name) {
        final String[] projection = {MediaStore.Audio.Media._ID};
        final String selection = MediaStore.Audio.Media.RELATIVE_PATH + "=? AND " + MediaStore.Audio.Media.DISPLAY_NAME + "=?";
        final String[] selectionArgs = {relPath, name};

        try (Cursor cursor = resolver.query(base, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final long id = cursor.getLong(0);
                return Uri.withAppendedPath(base, String.valueOf(id));
            }
        } catch (final Exception e) {
            Log.w("ToneSetter", "findExisting: " + e.getMessage());
        }
        return null;
    }

    public static Uri saveToMediaStore(final Context context, final ToneInfo soundInfo, final ToneType toneType) {
        final String fileName = soundInfo.title + ".mp3";
        // Strips characters that are not allowed in file names; the constant contains none of
        // them, so the folder name stays as written.
        final String safeFolder = "Earthquake Sounds".replaceAll("[\\\\/:*?\"<>|]", "");

        // CONTACT tones fall through to the ringtones directory.
        final String subDir;
        if (toneType == ToneType.NOTIFICATION) {
            subDir = Environment.DIRECTORY_NOTIFICATIONS;
        } else if (toneType == ToneType.ALARM) {
            subDir = Environment.DIRECTORY_ALARMS;
        } else {
            subDir = Environment.DIRECTORY_RINGTONES;
        }

        final ContentResolver resolver = context.getContentResolver();
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Audio.Media.TITLE, soundInfo.title);
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        // CONTACT tones are flagged as ringtones, since they go in the same folder.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, toneType == ToneType.RINGTONE || toneType == ToneType.CONTACT);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, toneType == ToneType.NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, toneType == ToneType.ALARM);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Built with a trailing slash, e.g. Ringtones/Earthquake Sounds/, and matched
                // exactly against stored relative paths by findExisting.
                final String relPath = subDir + "/" + safeFolder + "/";
                final Uri collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                final Uri existing = findExisting(resolver, collection, relPath, fileName);

                // An existing row only gets its metadata refreshed; the audio bytes are not
                // written again.
                if (existing != null) {
                    resolver.update(existing, values, null, null);
                    return existing;
                }

                values.put(MediaStore.Audio.Media.RELATIVE_PATH, relPath);
                // IS_PENDING keeps the new item hidden from other apps until the copy finishes and
                // the flag is set back to 0 below.
                values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                final Uri newUri = resolver.insert(collection, values);
                if (newUri != null) {
                    try (InputStream in = context.getResources().openRawResource(soundInfo.rawResId); OutputStream out = resolver.openOutputStream(newUri)) {
                        // A null stream is turned into an exception so that the catch below
                        // deletes the new row.
                        if (out == null) throw new IOException("openOutputStream");
                        copyStream(in, out);
                    } catch (final Exception e) {
                        // The half-written pending row is removed before the failure is passed on.
                        resolver.delete(newUri, null, null);
                        throw e;
                    }
                    // Clearing the values means this update changes only the pending flag and does
                    // not write the metadata again.
                    values.clear();
                    values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                    resolver.update(newUri, values, null, null);
                    return newUri;
                }
            } else {
                final File dir = new File(Environment.getExternalStoragePublicDirectory(subDir), safeFolder);
                // Gives up with null if the folder is missing and cannot be created.
                if (!dir.exists() && !dir.mkdirs()) return null;

                final File dest = new File(dir, fileName);
                try (InputStream in = context.getResources().openRawResource(soundInfo.rawResId); OutputStream out = new FileOutputStream(dest)) {
                    copyStream(in, out);
                }

                final Uri collection = MediaStore.Audio.Media.getContentUriForPath(dest.getAbsolutePath());
                // Any old row for the same file path is deleted first, so saving the same tone
                // again does not leave a duplicate entry.
                resolver.delete(collection, MediaStore.Audio.Media.DATA + "=?", new String[]{dest.getAbsolutePath()});
                values.put(MediaStore.Audio.Media.DATA, dest.getAbsolutePath());
                return resolver.insert(collection, values);
            }
        } catch (final Exception e) {
            // Any failure, including the copy error rethrown above, is logged here and becomes a
            // null result.
            Log.w("ToneSetter", "saveToMediaStore: " + e.getMessage());
        }
        return null;
    }
}
