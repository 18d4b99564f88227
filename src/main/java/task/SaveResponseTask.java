/*
 * run takes one of two paths. Kind 7 downloads url with its own OkHttp call into a zip beside the
 * target folder, checks it, then takes the views waiting on url from the shared preview map and
 * posts each a local preview. Other kinds copy a Retrofit response body into file, post progress
 * to every callback after each chunk, check zip files, and finally post success or error to all
 * callbacks. Callbacks and views are touched only through the main-thread handler.
 */
package task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lib.request.PrefUtils;
import com.lib.request.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import launcher.launcher.note.R;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a download off the main thread. Kind 1 saves a resource and lets the next caller of its
 * url request it again, kind 2 saves a wallpaper zip, kind 7 fetches a preview zip, unpacks it and
 * shows the previews in the views waiting on it.
 */
public final class SaveResponseTask implements Runnable {

    private final int kind;
    private File file;
    private Response<ResponseBody> response;
    private ArrayList<Request.DownloadCallback> callbacks;
    private String url;
    private Context context;

    /**
     * Used by kind 1, whose url is the key removed from the shared download map once the save
     * ends.
     */
    public SaveResponseTask(File file, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> callbacks, String url, Request.DownloadCallback callback, int kind) {
        this(file, response, callbacks, callback, kind);
        this.url = url;
    }

    public SaveResponseTask(File file, Response<ResponseBody> response, ArrayList<Request.DownloadCallback> callbacks, Request.DownloadCallback callback, int kind) {
        this.file = file;
        this.response = response;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    /**
     * Used by kind 7: zipFolder is the folder the previews belong to, and context is what
     * setLocalPreview draws them with.
     */
    public SaveResponseTask(String url, int kind, File zipFolder, Context context) {
        this.url = url;
        this.kind = kind;
        this.file = zipFolder;
        this.context = context;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (kind == 7) {
            // For a folder .../style1 the zip is fetched to .../style1.zip.
            File zip = new File(file.getParentFile(), file.getName() + ".zip");
            try (okhttp3.Response zipResponse = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
                zip.getParentFile().mkdirs();
                PrefUtils.Companion.writeStream(zipResponse.body().byteStream(), new FileOutputStream(zip));
                PrefUtils.Companion.validateZip(zip);
            } catch (Exception e) {
                // A failed download or check deletes the zip, but the waiting views are still
                // handled below and simply find no picture.
                zip.delete();
            }
            ArrayList<WeakReference<View>> views;
            // The map is shared with the code that queues views, so the removal holds its lock.
            synchronized (Request.Companion.getPreviewRequests()) {
                views = Request.Companion.getPreviewRequests().remove(url);
            }
            if (views == null) {
                return;
            }
            for (WeakReference<View> ref : views) {
                View view = ref.get();
                // A view reused for another url carries a different tag and is skipped, as is one
                // already collected.
                if (view == null || !url.equals(view.getTag(R.id.preview_tag_id))) {
                    continue;
                }
                // the waiting view's path ends with the last name tried (.svg); the first existing
                // picture of that name is shown
                String path = (String) view.getTag(R.id.preview_tag_file_path);
                // Example: a tag path .../icon.svg gives base .../icon, tried as icon.png,
                // icon.9.png, icon.jpg, icon.jpeg and icon.svg in that order.
                String base = path.substring(0, path.length() - ".svg".length());
                for (String ext : new String[]{".png", ".9.png", ".jpg", ".jpeg", ".svg"}) {
                    File preview = new File(base + ext);
                    if (preview.exists()) {
                        // Tags are cleared before posting, so the view no longer counts as waiting
                        // for this url.
                        view.setTag(R.id.preview_tag_id, null);
                        view.setTag(R.id.preview_tag_file_path, null);
                        handler.post(() -> Request.Companion.setLocalPreview(context, view, preview));
                        break;
                    }
                }
            }
            return;
        }
        ResponseBody body = response.body();
        boolean saved = false;
        file.getParentFile().mkdirs();
        try (InputStream input = body.byteStream(); OutputStream output = new FileOutputStream(file)) {
            // contentLength is -1 when the body's length is unknown; it is passed on to onProgress
            // unchanged.
            long total = body.contentLength();
            long cur = 0L;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                cur += read;
                // Each chunk posts its own message with the byte count so far, so a 1 MB body read
                // in chunks of up to 8192 bytes posts at least 128 progress updates.
                final long progress = cur;
                handler.post(() -> {
                    for (Request.DownloadCallback cb : callbacks) {
                        cb.onProgress(progress, total);
                    }
                });
            }
            saved = true;
        } catch (IOException e) {
            file.delete();
        }
        // A style's zip is unpacked into the folder of its name, where the widgets read its files.
        if (saved && file.getName().endsWith(".zip")) {
            try {
                PrefUtils.Companion.validateZip(file);
            } catch (Exception e) {
                saved = false;
                file.delete();
            }
        }
        // Copied into a final local so the posted lambda can read it.
        final boolean done = saved;
        handler.post(() -> {
            if (kind == 1) {
                // Runs on the main thread in the same message as the callbacks, so the request
                // leaves the map right as its callbacks are told.
                Request.Companion.getDownloadRequests().remove(url);
            }
            for (Request.DownloadCallback cb : callbacks) {
                if (done) {
                    cb.onSuc();
                } else {
                    cb.onError();
                }
            }
        });
    }
}
