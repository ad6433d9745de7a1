// Re-creation of the task executors holder: the main-thread executor.
package tasks;

import executors.MainExecutor;

public class TaskExecutors {
    public static final MainExecutor MAIN = new MainExecutor();
}
