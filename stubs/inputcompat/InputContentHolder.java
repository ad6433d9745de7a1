// Re-creation of the AndroidX InputContentInfoCompat: only the members this app calls.
package inputcompat;

/** Holds the input-method content info (an app.input.ContentInfo) as impl. */
public class InputContentHolder {
    public final Object impl;

    public InputContentHolder(Object impl) {
        this.impl = impl;
    }
}
