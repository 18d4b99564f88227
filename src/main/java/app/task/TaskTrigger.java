package app.task;

/** What made a TaskRunner run its tasks. */
public enum TaskTrigger {
    CALLER
}
