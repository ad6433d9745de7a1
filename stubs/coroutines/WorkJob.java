// Re-creation of the coroutine job's completion hook.
package coroutines;

/** Work that reports its completion to handlers. */
public interface WorkJob {
    void onCompletion(boolean invokeImmediately, CompletionHandler handler);
}
