/*
 * An OkHttp queue task that invokes the callback when run and returns -1, so the queue does not
 * schedule it again.
 */
package app.task2;

import kotlin.jvm.functions.Function0;
import okhttp3.internal.concurrent.Task;

public final class CallbackTask extends Task {
    public final Function0 callback;

    public CallbackTask(String name, Function0 callback) {
        // true makes the task cancelable.
        super(name, true);
        this.callback = callback;
    }

    @Override
    public final long runOnce() {
        callback.invoke();
        return -1L;
    }
}
