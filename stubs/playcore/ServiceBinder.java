// Stand-in for the Play Store review service connection: no binding, requests run on the main thread.
package playcore;

import android.os.Handler;
import android.os.Looper;

public class ServiceBinder {
    public final String packageName;

    public ServiceBinder(String packageName) {
        this.packageName = packageName;
    }

    public Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
