// Stand-in for a bound-service client's connection callback: hands the binder to the connection's clients.
package app.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceClientCallback implements ServiceConnection {
    final ServiceClientImpl connection;

    public ServiceClientCallback(ServiceClientImpl connection) {
        this.connection = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        for (ServiceClient client : connection.registry.clients) client.onBinder(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        onServiceConnected(name, null);
    }
}
