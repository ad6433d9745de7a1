// Re-creation of a coroutine completion handler.
package coroutines;

import futures.DeferredCallback;

/** Mode 1: runs the wrapped callback when the job completes. */
public class CompletionHandler {
    public final int mode;
    private final DeferredCallback callback;

    public CompletionHandler(int mode, DeferredCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    public void invoke(Throwable cause) {
        callback.run();
    }
}
