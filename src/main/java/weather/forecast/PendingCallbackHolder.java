/*
 * Tracks one TaskRunner posted to a widget host view; cancel clears refreshPending and, when a
 * callback is held, unposts it from widgetHostView, which must then be non-null, and drops it.
 */
package weather.forecast;

import app.launcher.task.TaskRunner;

import com.gn8.launcher.LauncherAppWidgetHostView;

public final class PendingCallbackHolder {
    public LauncherAppWidgetHostView widgetHostView;
    public boolean refreshPending;
    public TaskRunner pendingCallback;

    public final void cancel() {
        refreshPending = false;
        TaskRunner taskRunner = this.pendingCallback;
        if (taskRunner != null) {
            this.widgetHostView.removeCallbacks(taskRunner);
            this.pendingCallback = null;
        }
    }

}
