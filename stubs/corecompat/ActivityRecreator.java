// Re-creation of the core activity recreator's reflective members.
package corecompat;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** For recreating below API 28 through the activity thread; each member null when not found. */
public final class ActivityRecreator {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = (Field) find("mMainThread");
    public static final Field tokenField = (Field) find("mToken");
    public static final Method performStopMethod = (Method) find("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopLegacyMethod = (Method) find("performStopActivity", IBinder.class, boolean.class);
    public static final Method requestRelaunchMethod = Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 ? null
            : (Method) find("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static AccessibleObject find(String name, Class<?>... types) {
        try {
            AccessibleObject o = types.length == 0 ? Activity.class.getDeclaredField(name)
                    : Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            o.setAccessible(true);
            return o;
        } catch (Throwable t) {
            return null;
        }
    }
}
