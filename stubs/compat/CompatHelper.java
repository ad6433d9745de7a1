// Re-creation of two compat helpers: theme interpolator and emoji font metadata.
package compat;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;

import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/** Static helpers used by the button animation and the emoji font load. */
public final class CompatHelper {
    /** The interpolator resource the theme attribute points to, else the fallback. */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) return fallback;
        try {
            return AnimationUtils.loadInterpolator(context, value.resourceId);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The 'Emji' data (emoji metadata list) of the font's 'meta' table; empty when the font has none. */
    public static ByteBuffer readMetadata(MappedByteBuffer font) {
        ByteBuffer b = font.duplicate();
        int tables = b.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            int record = 12 + 16 * i;
            if (b.getInt(record) != 0x6D657461) continue;
            int meta = b.getInt(record + 8);
            int maps = b.getInt(meta + 12);
            for (int k = 0; k < maps; k++) {
                int map = meta + 16 + 12 * k;
                if (b.getInt(map) == 0x456D6A69) {
                    int start = meta + b.getInt(map + 4);
                    b.limit(start + b.getInt(map + 8)).position(start);
                    return b.slice();
                }
            }
        }
        // A font without the data gives an empty buffer here, while the EmojiCompat metadata
        // reader throws an IOException.
        return ByteBuffer.allocate(0);
    }
}
