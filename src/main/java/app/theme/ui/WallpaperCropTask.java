/*
 * AsyncTask that works in three steps. On the main thread it shows the progress bar and takes the
 * cropped bitmap from the crop view. In the background it scales that bitmap to the screen,
 * compresses it to JPEG at quality 100 and writes the bytes through WallpaperSetter. Back on the
 * main thread it hides the bar.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.wallpaper.WallpaperSetter;
import launcher.launcher.note.R;

/**
 * Sets the cropper's window, scaled to the screen height, as the wallpaper; which is
 * WallpaperManager's flag (1 home screen, 2 lock screen, 3 both). The cropper closes with
 * RESULT_OK once it is set.
 */
public final class WallpaperCropTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final WallpaperCropperActivity activity;
    public final int which;
    /**
     * Set in onPreExecute and read in doInBackground, which AsyncTask runs in that order.
     */
    public Bitmap cropped;

    public WallpaperCropTask(Context context, WallpaperCropperActivity activity, int which) {
        this.context = context;
        this.activity = activity;
        this.which = which;
    }

    @Override
    protected void onPreExecute() {
        activity.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        // The crop is taken from the view on the main thread. Scaling waits for the background
        // step.
        cropped = activity.cropImageView.getCroppedImage();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Bitmap bitmap = activity.scaleBitmapToScreen(cropped);
        // A null from the scaler ends the task as failed and leaves the cropper open.
        if (bitmap == null) {
            return false;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole JPEG is held in memory as a byte array before WallpaperSetter reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            WallpaperSetter.getInstance(context).writeStream(new ByteArrayInputStream(out.toByteArray()), which);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        // Only success closes the screen. On failure the bar is hidden and no message is shown.
        if (done) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
