// Re-creation of the activity back dispatcher.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Nothing else claims back here, so onBackPressed runs the fallback (finish); API 33+ system back reaches it. */
public class OnBackPressedDispatcher {
    private final Runnable fallback;
    public OnBackInvokedDispatcher invoker;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        invoker = dispatcher;
        // Always registers; androidx registers only while an enabled callback exists.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                (OnBackInvokedCallback) this::onBackPressed);
    }

    public void onBackPressed() {
        fallback.run();
    }
}
