// Stand-in for a bound-service client: connects to its service and receives the service's binder.
package app.util;

import android.os.IBinder;

public interface ServiceClient {
    boolean connect();

    void onBinder(IBinder binder);
}
