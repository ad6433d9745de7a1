// Re-creation of the appcompat serial executor.
package appcompat;

import app.ui.ActionRunnable;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Hands queued tasks one at a time to the underlying executor. */
public class TaskQueue implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override public synchronized void execute(Runnable task) {
        tasks.add(new ActionRunnable(3, this, task));
        if (active == null) scheduleNext();
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
