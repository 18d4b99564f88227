package worker;

import app.flags.Callback2;

/** Runs a piece of work off the main thread and then tells its callback. */
public final class ResultBase {

    /** Runs task on a new thread, then hands "" to callback on that same thread. */
    public static void subscribe(Runnable task, Callback2 callback) {
        new Thread(() -> {
            task.run();
            callback.back("");
        }).start();
    }
}
