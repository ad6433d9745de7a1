// Stand-in for the ads SDK's logger: writes to android.util.Log at or above LogConfig.level.
package logging;

import android.util.Log;

import config.LogConfig;

public class AdLogger {
    static final String TAG = "Ads";

    public static void report(String message, Throwable error) {
        error(message, error);
    }

    public static void warn(String message) {
        if (LogConfig.level <= Log.WARN) Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        if (LogConfig.level <= Log.ERROR) Log.e(TAG, message, error);
    }
}
