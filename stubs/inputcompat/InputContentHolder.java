// Re-creation of the AndroidX InputContentInfoCompat: only the members this app calls.
package inputcompat;

import app.input.ContentInfo;

/** Holds the input-method content info as impl. */
public class InputContentHolder {
    public final ContentInfo impl;

    public InputContentHolder(ContentInfo impl) {
        this.impl = impl;
    }
}
