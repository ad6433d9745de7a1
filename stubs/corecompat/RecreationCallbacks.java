// Re-creation of the activity recreator's lifecycle check.
package corecompat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The recreated activity, destroyed but never started, gets its stop queued when paused. */
public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;
    private final Activity activity;
    private boolean started;
    private boolean destroyed;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityStarted(Activity a) {
        started |= a == activity;
    }

    @Override public void onActivityDestroyed(Activity a) {
        destroyed |= a == activity;
    }

    @Override public void onActivityPaused(Activity a) {
        try {
            Object t = ActivityRecreator.tokenField.get(a);
            // Only the token is compared here; AndroidX also requires the paused activity's
            // hashCode to match that of the activity being recreated.
            if (!destroyed || started || token == null || t != token) return;
            token = null;
            Object thread = ActivityRecreator.mainThreadField.get(a);
            ActivityRecreator.mainHandler.postAtFrontOfQueue(() -> {
                try {
                    if (ActivityRecreator.performStopMethod != null) {
                        ActivityRecreator.performStopMethod.invoke(thread, t, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStopLegacyMethod.invoke(thread, t, false);
                    }
                } catch (Throwable ignored) {
                }
            });
        } catch (Throwable ignored) {
        }
    }

    @Override public void onActivityCreated(Activity a, Bundle state) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
}
