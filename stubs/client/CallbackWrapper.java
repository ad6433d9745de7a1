// Stand-in for the adapter that passes full-screen ad events to the app's ShowAdCallback.
package client;

import ads.ShowAdCallback;

public final class CallbackWrapper {
    public final ShowAdCallback callback;

    public CallbackWrapper(ShowAdCallback callback) {
        this.callback = callback;
    }

    public void onAdDismissed() {
        callback.onAdDismissed();
    }

    public void onAdFailedToShow(String message) {
        callback.onAdFailedToShow(message);
    }
}
