// Re-creation of the task completion source: owns the task its producer completes.
package tasks;

public class TaskSource {
    public final PendingTask task = new PendingTask();
}
