/*
 * Downloads imageUrl and copies it into dir/fileName in 8 KB chunks on AsyncTask's background
 * thread. On any failure, a partly written file is deleted, and both streams are closed either
 * way.
 */
package thumbnail;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.IoUtils;

/** Saves the image at imageUrl as dir/fileName (a video wallpaper's thumbnail), off the main thread. */
public final class ThumbnailSaveTask extends AsyncTask<Void, Void, Void> {
    private final String imageUrl;
    private final String dir;
    private final String fileName;

    public ThumbnailSaveTask(String imageUrl, String dir, String fileName) {
        this.imageUrl = imageUrl;
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    protected Void doInBackground(Void... params) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // The result of mkdirs is ignored; if the folder can't be made, opening the output
            // throws and the catch handles it.
            new File(dir).mkdirs();
            in = new URL(imageUrl).openStream();
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the output was never opened, no file was created, so nothing is deleted.
            if (out != null) {
                IoUtils.closeOutputStream(out);
                // Set to null so the finally block does not close it a second time.
                out = null;
                new File(dir, fileName).delete();
            }
        } finally {
            IoUtils.closeInputStream(in);
            IoUtils.closeOutputStream(out);
        }
        return null;
    }
}
