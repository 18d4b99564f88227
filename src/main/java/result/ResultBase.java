package result;

import app.flags.Callback2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and then tells its callback, with "", that it has run.
 */
public final class ResultBase {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ResultBase() {
    }

    /** The callback runs on the worker thread; it moves to the UI thread itself when it needs to. */
    public static void submit(Runnable task, Callback2 callback) {
        EXECUTOR.execute(() -> {
            task.run();
            if (callback != null) {
                callback.back("");
            }
        });
    }
}
