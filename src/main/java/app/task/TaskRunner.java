package app.task;

import java.util.ArrayDeque;

/** Holds tasks until dispatched; a dispatch runs every task queued so far, in order. */
public final class TaskRunner {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public void dispatch(TaskTrigger trigger) {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            task.run();
        }
    }
}
