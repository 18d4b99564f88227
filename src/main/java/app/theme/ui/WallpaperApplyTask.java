/*
 * Applies a downloaded image file as the wallpaper off the main thread, then tells the download
 * screen on the main thread that the work has finished. The activity is held weakly and checked
 * before each phase, so the work stops once the screen is gone or finishing.
 */
package app.theme.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.view.WindowManager;

import app.flags.UiUtils;

import com.welrovan.theme.store.ThemeDownloadActivity;

import java.lang.ref.WeakReference;

import wallpaper.WallpaperUtils;

public final class WallpaperApplyTask extends AsyncTask {
    /**
     * Must be set before execute, because both phases dereference it without a null check.
     */
    public WeakReference activityRef;

    public final Object doInBackground(Object[] params) {
        ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) this.activityRef.get();
        if (themeDownloadActivity == null || themeDownloadActivity.isFinishing()) {
            return null;
        }
        // params[0] is the image file path. A failed decode, including running out of memory,
        // leaves bitmap null, and then nothing is applied.
        String str = (String) params[0];
        Bitmap bitmap = null;
        try {
            Bitmap decodeFile = BitmapFactory.decodeFile(str);
            bitmap = decodeFile;
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
        }
        if (bitmap != null) {
            // On devices flagged by this UiUtils check, the task waits 2 seconds before setting
            // the wallpaper.
            if (UiUtils.isXiaomiDevice()) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
            }
            themeDownloadActivity.getResources();
            WindowManager windowManager = (WindowManager) themeDownloadActivity.getSystemService("window");
            PointF screenSize = WallpaperUtils.getScreenSize(windowManager);
            // The bitmap is scaled to the screen size and applied. On API 24 and later it is
            // applied again with flag value 2, and then the path is recorded.
            Bitmap scaled = WallpaperUtils.scaleBitmap(bitmap, screenSize);
            WallpaperUtils.setWallpaper(themeDownloadActivity, scaled, screenSize);
            if (Build.VERSION.SDK_INT >= 24) {
                WallpaperUtils.setWallpaperWithFlag(themeDownloadActivity, scaled, screenSize, 2);
            }
            WallpaperUtils.recordWallpaper(themeDownloadActivity, str, screenSize);
            WallpaperUtils.onWallpaperApplied(themeDownloadActivity);
        }
        return null;
    }

    public final void onPostExecute(Object obj) {
        Void voidR = (Void) obj;
        ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) this.activityRef.get();
        if (themeDownloadActivity != null) {
            if (!themeDownloadActivity.isFinishing()) {
                int i = ThemeDownloadActivity.downloadState;
                themeDownloadActivity.onWallpaperApplied();
                super.onPostExecute(voidR);
            }
        }
    }
}
