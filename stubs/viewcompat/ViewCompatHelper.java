// Re-creation of the AndroidX ViewCompat content receiving: only the members this app calls.
package viewcompat;

import static android.os.Build.VERSION.SDK_INT;

import android.view.ContentInfo;
import android.view.View;

import java.util.function.UnaryOperator;

import widget.CompatEditText;

/** Hands a receive-content payload to a view. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {}

    /** Returns what the view's receiver left, null when it consumed everything. */
    public static Object performReceiveContent(View view, Object payload) {
        if (SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        UnaryOperator<Object> receiver = view instanceof CompatEditText ? ((CompatEditText) view).receiver : null;
        // The receiver's leftover comes back as is; AndroidX passes it on to the view's default
        // handling.
        return receiver == null ? payload : receiver.apply(payload);
    }
}
