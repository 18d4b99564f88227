/*
 * Keeps one process-wide TaskManager, built lazily from the application context, beside a
 * single-thread executor shared by all callers. Background tasks read the manager's ObjectHelper
 * store, as TaskRunner does for code 0.
 */
package app.launcher.task;

import android.content.Context;

import core.Component;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import launcher.launcher.note.R;

public final class TaskManager implements Component {
    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    public static TaskManager instance;

    public final ObjectHelper store;

    public boolean previewMode = false;

    public static TaskManager getInstance(Context context) {
        if(instance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an Activity.
            Context appContext = context.getApplicationContext();
            Object lock = ObjectHelper.LOCK;
            appContext.getString(R.string.grid_control_metadata_name);
            ObjectHelper store = new ObjectHelper(appContext, 0);
            instance = new TaskManager(store);
        }

        return instance;
    }

    public TaskManager(ObjectHelper store) {
        this.store = store;
    }
}
