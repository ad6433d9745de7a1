// Re-creation of the AndroidX InputContentInfoCompat as the input connection wrapper builds it.
package compat;

import app.input.ContentInfo;

import inputcompat.InputContentHolder;

/** Input content info made for an SDK level (kind) from its ContentInfo wrapper. */
public class ContentSource extends InputContentHolder {
    public final int kind;

    public ContentSource(int kind, ContentInfo impl) {
        super(impl);
        this.kind = kind;
    }
}
