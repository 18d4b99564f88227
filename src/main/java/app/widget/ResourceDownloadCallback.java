/*
 * Receives the outcome of a resource download for one widget and, on success, hands the follow-up
 * to a ResourceDownloadTask launched in the background with the same image view, widget and
 * directories.
 */
package app.widget;

import android.widget.ImageView;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.lib.request.Request;

import app.flags.BackgroundTasks;

import java.io.File;

public final class ResourceDownloadCallback implements Request.DownloadCallback {
    public final ComposeWidgetView widget;
    /**
     * Directory holding the archive, named after sourceDir plus ".zip", that the task deletes.
     */
    public final File zipDir;
    public final File sourceDir;
    public final ImageView imageView;

    public ResourceDownloadCallback(ImageView imageView, ComposeWidgetView composeWidgetView, File file, File file2) {
        this.widget = composeWidgetView;
        this.zipDir = file;
        this.sourceDir = file2;
        this.imageView = imageView;
    }

    @Override
    public final void onError() {
        String str = this.widget.tag;
    }

    @Override
    public final void onProgress(long j, long j2) {
    }

    @Override
    public final void onSuc() {
        File file = this.zipDir;
        File file2 = this.sourceDir;
        ImageView imageView = this.imageView;
        ComposeWidgetView composeWidgetView = this.widget;
        BackgroundTasks.launch(new ResourceDownloadTask(imageView, composeWidgetView, file, file2));
    }
}
