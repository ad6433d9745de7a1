// Re-creation of the main-thread executor: posts each task to the main looper.
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
