// Re-creation of a cached platform API level.
package sdk;

import android.os.Build;

public class SdkVersion {
    public static Integer value = Build.VERSION.SDK_INT;
}
