// Re-creation of the emoji font-request loader.
package androidx.emoji2.text;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.util.AppUtils;

import fontprovider.FontResult;

/** One emoji font load from a font provider app; TaskRunnable 3 runs it and reports to q. */
public class r_2 {
    public final Object m = new Object();
    public AppUtils q;
    public final Context j;
    private final String authority;
    private final String query;

    public r_2(Context context, String authority, String query, AppUtils callback) {
        j = context.getApplicationContext();
        this.authority = authority;
        this.query = query;
        q = callback;
    }

    public FontResult c() {
        if (j.getPackageManager().resolveContentProvider(authority, 0) == null) {
            throw new IllegalStateException("No font provider: " + authority);
        }
        Uri base = new Uri.Builder().scheme("content").authority(authority).build();
        try (Cursor c = j.getContentResolver().query(base, new String[] {"_id", "file_id", "result_code"},
                "query = ?", new String[] {query}, null)) {
            if (c == null || !c.moveToFirst()) throw new IllegalStateException("fetchFonts failed (empty result)");
            Uri uri = c.isNull(1) || c.getLong(1) == -1 ? ContentUris.withAppendedId(base, c.getLong(0))
                    : ContentUris.withAppendedId(Uri.withAppendedPath(base, "file"), c.getLong(1));
            return new FontResult(uri, c.getInt(2));
        }
    }

    public void a() {
        synchronized (m) {
            q = null;
        }
    }
}
