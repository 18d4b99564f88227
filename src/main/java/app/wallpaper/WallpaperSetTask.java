/*
 * Sets the wallpaper without any crop. On the main thread it draws the shown drawable into a new
 * ARGB_8888 bitmap at the drawable's intrinsic size. In the background it compresses that bitmap
 * to JPEG at quality 100 and writes it through WallpaperSetter. Back on the main thread it hides
 * the progress bar.
 */
package app.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Sets the picture the set screen shows as the wallpaper; which is WallpaperManager's flag (1
 * home screen, 2 lock screen, 3 both). The screen closes with RESULT_OK once it is set.
 */
public final class WallpaperSetTask extends AsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final WallpaperSetActivity activity;
    public final int which;
    /**
     * Stays null when there is no drawable or it has no positive size. doInBackground treats that
     * as failure.
     */
    public Bitmap bitmap;

    public WallpaperSetTask(Context context, WallpaperSetActivity activity, int which) {
        this.context = context;
        this.activity = activity;
        this.which = which;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
        Drawable drawable = activity.imageView.getDrawable();
        // A drawable with no fixed size reports -1 for its intrinsic size, and createBitmap
        // rejects sizes of zero or less, so such drawables are skipped.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            // The bounds make the drawable paint over the whole bitmap. For example, a 1080x1920
            // image fills the 1080x1920 bitmap.
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Drawn here on the main thread, where the image view's drawable is used.
            drawable.draw(new Canvas(bitmap));
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Without a bitmap the task fails and the screen stays open.
        if (bitmap == null) {
            return false;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            WallpaperSetter.getInstance(context).writeStream(new ByteArrayInputStream(out.toByteArray()), which);
            return true;
        } catch (Exception e) {
            // Exceptions from compressing or writing are printed and become false.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean done) {
        activity.progressBar.setVisibility(View.GONE);
        // Success returns RESULT_OK to the caller and closes the screen. Failure only hides the
        // bar.
        if (done) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
