package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread and its follow-up on the main thread.
 */
public final class ResultBase {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ResultBase() {
    }

    /** Runs task on a background thread, then then (when not null) on the main thread. */
    public static void runAsync(Runnable task, Runnable then) {
        EXECUTOR.execute(() -> {
            task.run();
            if (then != null) {
                new Handler(Looper.getMainLooper()).post(then);
            }
        });
    }
}
