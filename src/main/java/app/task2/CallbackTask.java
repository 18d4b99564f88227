package app.task2;

import app.functions.Action;

public final class CallbackTask extends QueuedTask {
    public final Action callback;

    public CallbackTask(String name, Action callback) {
        super(name, true);
        this.callback = callback;
    }

    /**
     * Invokes the callback, then returns -1 on every run.
     */
    @Override
    public final long execute() {
        callback.invoke();
        return -1L;
    }
}
