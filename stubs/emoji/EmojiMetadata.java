// Re-creation of the emoji metadata repository.
package emoji;

import android.graphics.Typeface;

import data.DataItem;

import java.nio.ByteBuffer;

/** The emoji typeface and its raw metadata list (empty when the font has none). */
public class EmojiMetadata implements DataItem {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiMetadata(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
