// Re-creation of a task that completes once with a result or an error and then tells its listeners.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class PendingTask {
    public final List<CompletionCallback> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception error;

    public void succeed(Object value) {
        finish(value, null);
    }

    public void fail(Exception e) {
        // Null is accepted here, completing as a null success, while Tasks' setException rejects
        // null.
        finish(null, e);
    }

    private synchronized void finish(Object value, Exception e) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        result = value;
        error = e;
        complete = true;
        notifyListeners();
    }

    /** Hands the outcome to each listener once the task is complete; each listener is told once. */
    public synchronized void notifyListeners() {
        if (!complete) {
            return;
        }
        for (CompletionCallback listener : listeners) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
