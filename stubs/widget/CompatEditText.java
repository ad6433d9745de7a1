// Re-creation of the AppCompat edit text's content receiving: only the members this app calls.
package widget;

import static android.os.Build.VERSION.SDK_INT;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.input.CommitContentConnection;
import app.ui.MultiCallback;

import java.util.function.UnaryOperator;

/**
 * An EditText that takes content committed by the input method. From API 31 the platform
 * receive-content listener does the work; below it, the IME's commit goes through a
 * CommitContentConnection to receiver, which returns what it leaves (null when all is consumed).
 */
public class CompatEditText extends EditText {
    public String[] mimeTypes;
    public UnaryOperator<Object> receiver;

    public CompatEditText(Context context) {
        super(context);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo info) {
        InputConnection ic = super.onCreateInputConnection(info);
        // Below API 25 the plain connection is returned; AppCompat's compat classes still carry
        // content there through editor extras.
        if (ic == null || mimeTypes == null || SDK_INT < 25 || SDK_INT >= 31) {
            return ic;
        }
        info.contentMimeTypes = mimeTypes;
        return new CommitContentConnection(ic, new MultiCallback(0, this));
    }
}
