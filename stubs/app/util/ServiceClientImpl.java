// Stand-in for a bound-service client: binds the intent's service and passes its binder to the registered clients.
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.LinkedHashSet;
import java.util.Set;

public class ServiceClientImpl implements ServiceClient {
    final Context context;
    final Intent intent;
    public ServiceClientCallback callback;
    public final Registry registry = new Registry();
    public IBinder binder;

    public ServiceClientImpl(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public boolean connect() {
        return context.bindService(intent, callback, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onBinder(IBinder binder) {
        this.binder = binder;
    }

    /** The clients that receive the binder of this connection. */
    public static class Registry {
        public final Set<ServiceClient> clients = new LinkedHashSet<>();
    }
}
