// Stand-in for the remote side of a loaded full-screen ad, which takes the show callback.
package client;

import android.os.RemoteException;

public interface RemoteAd {
    void setCallback(CallbackWrapper callback) throws RemoteException;
}
