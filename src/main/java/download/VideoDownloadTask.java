/*
 * Streams a video from videoUrl into the preview activity's videoPath on a worker thread,
 * reporting whole percents to the progress button. Back on the main thread, it either saves the
 * cover and starts playback, or restores the button and shows a failure toast. The caller must set
 * the public fields, activity and activityRef included, before execute.
 */
package download;

import android.os.AsyncTask;
import android.widget.Button;
import android.widget.Toast;

import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URLConnection;
import java.net.URL;

import io.IoUtils;
import launcher.launcher.note.R;
import thumbnail.ThumbnailSaveTask;

/**
 * Downloads a store video to the preview's videoPath, showing the percent on the progress button; once it
 * is there its cover (imageUrl) is saved beside it as name.jpg and the preview plays it. A failed download
 * leaves no file and gives the button back.
 */
public final class VideoDownloadTask extends AsyncTask<String, Integer, Boolean> {
    public VideoPreviewActivity activity;
    public String videoUrl;
    public String imageUrl;
    public String videoName;
    public Button progressButton;
    public WeakReference<VideoPreviewActivity> activityRef;

    @Override
    protected Boolean doInBackground(String... params) {
        // The strong activity field is read here on the worker thread, so it must be set before
        // execute; onPostExecute clears it.
        File file = new File(activity.videoPath);
        InputStream in = null;
        OutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            URLConnection connection = new URL(videoUrl).openConnection();
            // This is -1 when the server sends no length, and the total > 0 guard then skips
            // progress and avoids dividing by zero.
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            int done = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // Long arithmetic keeps done * 100 from overflowing past about 21 MB. For
                    // example, 4096 of 16384 bytes gives 25.
                    publishProgress((int) (done * 100L / total));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The output is closed before deleting so the partial file is released, and nulled so
            // the finally block does not close it twice.
            IoUtils.closeOutputStream(out);
            out = null;
            file.delete();
            return false;
        } finally {
            IoUtils.closeInputStream(in);
            IoUtils.closeOutputStream(out);
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progressButton.setText(values[0] + "%");
    }

    @Override
    protected void onPostExecute(Boolean downloaded) {
        VideoPreviewActivity preview = activityRef.get();
        activity = null;
        if (preview == null || preview.isFinishing()) return;
        progressButton.setClickable(true);
        if (downloaded) {
            if (imageUrl != null) {
                new ThumbnailSaveTask(imageUrl, new File(preview.videoPath).getParent(), videoName + ".jpg").execute();
            }
            preview.play();
        } else {
            progressButton.setText(R.string.download);
            Toast.makeText(preview, R.string.video_download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
