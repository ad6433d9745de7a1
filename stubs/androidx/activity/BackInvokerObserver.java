// Re-creation of the activity's back-invoker lifecycle observer.
package androidx.activity;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import appcompat.CompatActivity;

/** On ON_CREATE hands the OnBackInvokedDispatcher (API 33+) to the back dispatcher. */
public class BackInvokerObserver implements LifecycleEventObserver {
    private final OnBackPressedDispatcher dispatcher;
    private final CompatActivity activity;

    public BackInvokerObserver(OnBackPressedDispatcher dispatcher, CompatActivity activity) {
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
