package app.task;

/** A job DispatchRunnable kind 0 runs by calling execute. */
public interface TaskWorker {
    void execute();
}
