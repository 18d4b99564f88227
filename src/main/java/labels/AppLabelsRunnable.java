package labels;

import com.example.application.usetime.View.AnnularView;

import java.util.HashMap;

import app.launcher.task.TaskRunner;

/** Hands labels looked up off the main thread to the AnnularView of the task, on the main thread. */
public final class AppLabelsRunnable implements Runnable {
    private final TaskRunner task;
    private final HashMap<String, String> labels;

    public AppLabelsRunnable(TaskRunner task, HashMap<String, String> labels) {
        this.task = task;
        this.labels = labels;
    }

    @Override
    public void run() {
        AnnularView view = (AnnularView) task.target;
        view.appLabels.putAll(labels);
        view.invalidate();
        if (view.pendingAnimation) {
            AnnularView.startAnimation(view);
        }
    }
}
