/*
 * Read-only content provider over files in the app cache's share folder. Writers use file() to
 * place a copy under cache/share and uri() to name it as content with the authority
 * <package>.share and the file name as the path. openFile and query map the last path segment back
 * through file(), so both sides must use the same name. Insert, update and delete change nothing
 * and return null or 0.
 */
package com.akadtech;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/** Hands out the sounds copied to cache/share, read-only, to apps given a Uri grant. */
public final class ShareProvider extends ContentProvider {
    public static File file(Context context, String name) {
        final File dir = new File(context.getCacheDir(), "share");
        // Runs on every call and its result is ignored; an existing folder is left as it is.
        dir.mkdirs();
        // Only the last segment of name is kept, so "a/b.mp3" becomes cache/share/b.mp3 and every
        // lookup resolves inside the share folder.
        return new File(dir, new File(name).getName());
    }

    public static Uri uri(Context context, String name) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".share")
                .appendPath(name).build();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opens read-only whatever mode the caller asks for; a missing file throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(file(getContext(), uri.getLastPathSegment()),
                ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports audio/mpeg, matching the .mp3 copies.
        return "audio/mpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        final File f = file(getContext(), uri.getLastPathSegment());
        final MatrixCursor cursor = new MatrixCursor(
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        // One row with the display name and byte size; a missing file reports size 0.
        cursor.addRow(new Object[]{f.getName(), f.length()});
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
