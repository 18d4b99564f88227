package app.flags;

import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, on the background tasks' scope.
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        BackgroundTasks.INSTANCE.launch(Executors.callable(task));
    }
}
