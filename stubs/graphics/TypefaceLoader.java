// Re-creation of the core typeface loader.
package graphics;

import android.content.Context;
import android.graphics.Typeface;

import fontprovider.FontResult;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Copies the first usable font to a temp file and loads it; null on failure. */
public class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    public Typeface createTypeface(Context context, FontResult[] fonts, int style) {
        // The first OK font wins here, while TypefaceCompat picks the closest match to style's
        // weight and italic.
        for (FontResult font : fonts) {
            if (font.resultCode != 0) continue;
            File tmp = new File(context.getCacheDir(), ".font" + System.nanoTime());
            try (InputStream in = context.getContentResolver().openInputStream(font.uri)) {
                Files.copy(in, tmp.toPath());
                return Typeface.create(Typeface.createFromFile(tmp), style);
            } catch (Exception e) {
                return null;
            } finally {
                tmp.delete();
            }
        }
        return null;
    }
}
