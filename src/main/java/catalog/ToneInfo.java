/*
 * Immutable value holding a sound's index, display title and raw resource id, created by
 * ToneCatalog.
 */
package catalog;

/** One sound of the catalogue; position is its index in the full list. */
public final class ToneInfo {
    public final int position;
    public final String title;
    public final int rawResId;

    public ToneInfo(int position, String title, int rawResId) {
        this.position = position;
        this.title = title;
        this.rawResId = rawResId;
    }
}
