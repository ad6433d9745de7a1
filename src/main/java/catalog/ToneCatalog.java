/*
 * Pairs each title with the raw resource at the same index, giving ToneInfo positions 0, 1, 2 and
 * so on in array order.
 */
package catalog;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.akadtech.earthquakesounds.earthquakealert.ringtone.R;

import java.util.ArrayList;
import java.util.List;

/** Reads the sounds from the resource arrays tone_titles and tone_raw, in their order. */
public final class ToneCatalog {
    public static List<ToneInfo> loadTones(Context context) {
        final Resources res = context.getResources();
        final String[] titles = res.getStringArray(R.array.tone_titles);
        final TypedArray raw = res.obtainTypedArray(R.array.tone_raw);
        final List<ToneInfo> tones = new ArrayList<>();
        // The title array sets the count; an entry in tone_raw that is not a resource reference
        // yields id 0.
        for (int i = 0; i < titles.length; i++) {
            tones.add(new ToneInfo(i, titles[i], raw.getResourceId(i, 0)));
        }
        // The TypedArray is recycled only after every id is read; it must not be touched after
        // this.
        raw.recycle();
        return tones;
    }
}
