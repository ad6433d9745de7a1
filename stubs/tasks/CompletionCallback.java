// Re-creation of a task completion listener entry: runs the listener with the completed task on its executor.
package tasks;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class CompletionCallback {
    public final Executor executor;
    public final Consumer<PendingTask> listener;

    public CompletionCallback(Executor executor, Consumer<PendingTask> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void onComplete(PendingTask task) {
        executor.execute(() -> listener.accept(task));
    }
}
