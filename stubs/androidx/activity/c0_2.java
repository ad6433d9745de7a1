// Re-creation of the activity back dispatcher.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/** Nothing else claims back here, so c() runs the fallback (finish); API 33+ system back reaches c(). */
public class c0_2 {
    private final Runnable fallback;
    public OnBackInvokedDispatcher invoker;

    public c0_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        invoker = dispatcher;
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                (OnBackInvokedCallback) this::c);
    }

    public void c() {
        fallback.run();
    }
}
