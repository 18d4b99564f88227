package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.IOException;

import launcher.launcher.note.R;

import tiles.BitmapSource;

import wallpaper.UriBitmapSource;
import wallpaper.WallpaperManagerCompat;

public final class ThumbnailLoadTask extends AsyncTask {
    public final int mode;
    /**
     * A UriBitmapSource in mode 0 and a UriWallpaperInfo in every other mode.
     */
    public final Object param;
    public final com.android.wallpaperpicker.WallpaperPickerActivity activity;

    public ThumbnailLoadTask(Object param, com.android.wallpaperpicker.WallpaperPickerActivity activity, int mode) {
        this.mode = mode;
        this.param = param;
        this.activity = activity;
    }
    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                Integer[] numArr = (Integer[]) objArr;
                UriBitmapSource source = (UriBitmapSource) this.param;
                // The image size doubles as the success marker: null means the source could not be
                // read, and no wallpaper is set.
                Point objO = source.getImageSize();
                if (objO == null) {
                    return null;
                }
                int iIntValue = numArr[0].intValue();
                WallpaperPickerActivity pickerActivity = this.activity;
                try {
                    // A value of 3 sets the image twice, once with flag 1 and once with flag 2;
                    // any other value is passed as the flag unchanged.
                    if (iIntValue == 3) {
                        // A fresh stream is opened for each setStream call, because each call
                        // reads its stream through.
                        WallpaperManagerCompat.getInstance(pickerActivity).setStream(source.openStream(), 1);
                        WallpaperManagerCompat.getInstance(pickerActivity).setStream(source.openStream(), 2);
                    } else {
                        WallpaperManagerCompat.getInstance(pickerActivity).setStream(source.openStream(), numArr[0].intValue());
                    }
                    return objO;
                } catch (IOException unused) {
                    // An IOException returns null, which onPostExecute reports as a failure.
                    return null;
                }
            default:
                com.android.wallpaperpicker.WallpaperPickerActivity activity = this.activity;
                Bitmap wallpaper;
                try {
                    Uri uri = ((UriWallpaperInfo) this.param).uri;
                    BitmapSource wallpaperInfo = new UriBitmapSource(activity, uri);
                    // The thumbnail honours the rotation that the source reports for the image.
                    wallpaper = ResultCallback.createThumbnail(wallpaperInfo, activity, wallpaperInfo.getRotation(activity), false);
                } catch (SecurityException e) {
                    // A SecurityException after the activity is destroyed cancels the task
                    // quietly; while the activity is alive it is rethrown.
                    if (activity.isDestroyed()) {
                        cancel(false);
                        wallpaper = null;
                    } else {
                        throw e;
                    }
                }
                return wallpaper;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                Point point = (Point) obj;
                WallpaperPickerActivity activity = this.activity;
                if (point != null) {
                    // The fade-out transition is used only when the parallax offset is exactly
                    // zero; otherwise the default exit animation plays.
                    boolean z = activity.wallpaperParallaxOffset == 0.0f;
                    // -1 is Activity.RESULT_OK, so the caller sees the wallpaper as set.
                    activity.setResult(-1);
                    activity.finish();
                    if (z) {
                        activity.overridePendingTransition(0, launcher.launcher.note.R.anim.fade_out);
                    }
                } else {
                    Toast.makeText(activity, launcher.launcher.note.R.string.wallpaper_set_fail, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                Bitmap bitmap = (Bitmap) obj;
                boolean zIsCancelled = isCancelled();
                UriWallpaperInfo mUriWallpaperInfo = (UriWallpaperInfo) this.param;
                // A task cancelled after a SecurityException also ends here and is logged like a
                // failed decode.
                if (zIsCancelled || bitmap == null) {
                    Log.e("UriWallpaperInfo", "Error loading thumbnail for uri=" + mUriWallpaperInfo.uri);
                } else {

                    // The bitmap is wrapped in a dithered drawable for the item's wallpaper_image
                    // view.
                    Drawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), bitmap);
                    View viewInflate = mUriWallpaperInfo.view;
                    if (viewInflate != null) {
                        bitmapDrawable.setDither(true);
                        ((ImageView) viewInflate.findViewById(R.id.wallpaper_image)).setImageDrawable(bitmapDrawable);
                    }

                    // The item view is made visible only after a thumbnail has loaded.
                    mUriWallpaperInfo.view.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
