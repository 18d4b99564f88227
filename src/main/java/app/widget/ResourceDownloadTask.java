/*
 * Runs after a successful download: deletes the archive, decodes every file in the source
 * directory into a bitmap appended to the widget's bitmaps list, then launches an a_2 task for the
 * widget and image view on the IO dispatcher. It logs the archive path last, and call returns that
 * Log.i result.
 */
package app.widget;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import app.async.AsyncBuilders;
import app.async.AsyncDispatchers;
import app.async.AsyncScope;

import app.mainthread.DispatcherContext;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import app.io.IoDispatcher;

import app.flags.FileUtils;
import app.flags.LaunchContinuation;
import app.flags.RunnableCoroutine;
import app.flags.ScopeHolder;
import app.text.StringUtils;
import app.util.LazyValue;

import app.scheduling.CoroutineContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.result.ResultUtils;

public final class ResourceDownloadTask implements Callable {
    public final File zipDir;
    public final File sourceDir;
    public final ComposeWidgetView widget;
    public final ImageView imageView;

    public ResourceDownloadTask(ImageView imageView, ComposeWidgetView composeWidgetView, File file, File file2) {
        this.zipDir = file;
        this.sourceDir = file2;
        this.widget = composeWidgetView;
        this.imageView = imageView;
    }

    @Override
    public final Object call() {
        File file = this.sourceDir;
        // Example: a sourceDir named "icons" gives the archive zipDir/icons.zip.
        String strC = StringUtils.concatPair(file.getName(), ".zip");
        File file2 = this.zipDir;
        File file3 = new File(file2, strC);
        // Remove the downloaded archive once its contents are available
        if (file3.isFile()) {
            String tag = FileUtils.TAG;
            // A Throwable from delete goes to ResultUtils.failure and the task carries on; a false
            // return is ignored.
            try {
                file3.delete();
            } catch (Throwable th) {
                ResultUtils.failure(th);
            }
        }
        // listFiles gives null if sourceDir is missing or not a directory; then nothing is added
        // or launched, but the log still runs.
        File[] fileArrListFiles = file.listFiles();
        ComposeWidgetView composeWidgetView = this.widget;
        if (fileArrListFiles != null) {
            ArrayList arrayList = new ArrayList(fileArrListFiles.length);
            for (File file4 : fileArrListFiles) {
                // decodeFile returns null for a file it cannot decode, so the list may hold nulls.
                arrayList.add(BitmapFactory.decodeFile(file4.getAbsolutePath()));
            }
            composeWidgetView.bitmaps.addAll(arrayList);
            ImageView imageView = this.imageView;
            androidx.constraintlayout.motion.widget.a_2 task = new androidx.constraintlayout.motion.widget.a_2(2, composeWidgetView, imageView);
            LazyValue scopeLazy = ScopeHolder.scope;
            CoroutineContextHolder defaultContext = AsyncDispatchers.defaultContext;
            DispatcherContext dispatcherContext = IoDispatcher.dispatcher;
            RunnableCoroutine coroutine = new RunnableCoroutine(task, null);
            // Launched only after every bitmap has been added, in the shared scope held by
            // ScopeHolder.
            AsyncBuilders.launch((AsyncScope) ScopeHolder.scope.getValue(), dispatcherContext, new LaunchContinuation(coroutine, null), 2);
        }
        return Log.i(composeWidgetView.tag, "downloadResource: download onSuc delete zipFile=" + file3);
    }
}
