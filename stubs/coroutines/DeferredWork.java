// Re-creation of a deferred coroutine result.
package coroutines;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

/** Completes once (value, failure or cancellation), then runs its handlers. */
public class DeferredWork implements WorkJob {
    public Object result;
    public Throwable error;
    public boolean cancelled;
    private boolean done;
    private final ArrayList<CompletionHandler> handlers = new ArrayList<>();

    public void complete(Object value) {
        finish(value, null, false);
    }

    public void fail(Throwable t) {
        finish(null, t, false);
    }

    public void cancel() {
        finish(null, new CancellationException("Job was cancelled"), true);
    }

    private synchronized void finish(Object value, Throwable t, boolean cancel) {
        if (done) return;
        done = true;
        result = value;
        error = t;
        cancelled = cancel;
        // Handlers run while this object's lock is held, and registering returns no handle to
        // remove one, unlike kotlinx.coroutines' invokeOnCompletion.
        for (CompletionHandler h : handlers) h.invoke(t);
        handlers.clear();
    }

    @Override public synchronized void onCompletion(boolean invokeImmediately, CompletionHandler handler) {
        if (!done) {
            handlers.add(handler);
        } else if (invokeImmediately) {
            handler.invoke(error);
        }
    }
}
