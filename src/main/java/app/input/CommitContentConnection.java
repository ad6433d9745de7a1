/*
 * Wraps an editor's input connection so that rich content committed by a keyboard is first offered
 * to a shared callback, and only reaches the wrapped connection when the callback declines it. On
 * API levels below 25, or with null content info, the callback receives a null source.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.ui.MultiCallback;

import compat.ContentSource;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final MultiCallback callback;

    public CommitContentConnection(InputConnection connection, MultiCallback callback) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be swapped
        // later with setTarget.
        super(connection, false);
        this.callback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputInfo, int flags, Bundle opts) {
        final ContentSource source = inputInfo == null || Build.VERSION.SDK_INT < 25 ? null :
                new ContentSource(29, new ContentInfoHolder(inputInfo));
        if (callback.commitContent(source, flags, opts)) {
            return true;
        }
        return super.commitContent(inputInfo, flags, opts);
    }
}
