// Re-creation of the emoji font-request loader.
package androidx.emoji2.text;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.util.AppUtils;

import fontprovider.FontResult;

/** One emoji font load from a font provider app; TaskRunnable 3 runs it and reports to callback. */
public class FontRequestMetadataLoader {
    public final Object lock = new Object();
    public AppUtils callback;
    public final Context context;
    private final String authority;
    private final String query;

    public FontRequestMetadataLoader(Context context, String authority, String query, AppUtils callback) {
        this.context = context.getApplicationContext();
        this.authority = authority;
        this.query = query;
        this.callback = callback;
    }

    public FontResult retrieveFontInfo() {
        // Only checks that the authority resolves; the library's FontsContractCompat also matches
        // the provider's signing certificates against the request before querying.
        if (context.getPackageManager().resolveContentProvider(authority, 0) == null) {
            throw new IllegalStateException("No font provider: " + authority);
        }
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        try (Cursor c = context.getContentResolver().query(base, new String[] {"_id", "file_id", "result_code"},
                "query = ?", new String[] {query}, null)) {
            if (c == null || !c.moveToFirst()) throw new IllegalStateException("fetchFonts failed (empty result)");
            Uri uri = c.isNull(1) || c.getLong(1) == -1 ? ContentUris.withAppendedId(base, c.getLong(0))
                    : ContentUris.withAppendedId(Uri.withAppendedPath(base, "file"), c.getLong(1));
            return new FontResult(uri, c.getInt(2));
        }
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
