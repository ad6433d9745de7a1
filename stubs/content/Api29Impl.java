// Re-creation of the API 29 context helper: the package name app ops are attributed to.
package content;

import android.content.Context;

public class Api29Impl {
    public static String getAttributionTag(Context context) {
        return context.getOpPackageName();
    }
}
