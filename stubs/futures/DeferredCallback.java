// Re-creation of the deferred-to-future bridge callback.
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import coroutines.DeferredWork;
import coroutines.WorkJob;

/** Mode 0: completes the completer from the finished work. */
public class DeferredCallback implements Runnable {
    public final int mode;
    private final Completer completer;
    private final WorkJob work;

    public DeferredCallback(int mode, Completer completer, WorkJob work) {
        this.mode = mode;
        this.completer = completer;
        this.work = work;
    }

    @Override public void run() {
        DeferredWork w = (DeferredWork) work;
        if (w.cancelled) {
            completer.setCancelled();
        } else if (w.error != null) {
            completer.setException(w.error);
        } else {
            completer.set(w.result);
        }
    }
}
