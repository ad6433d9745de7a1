// Re-creation of the callback-to-future completer.
package concurrent;

import java.util.concurrent.CompletableFuture;

/** Completes its future once: value, failure or cancellation. */
public class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
