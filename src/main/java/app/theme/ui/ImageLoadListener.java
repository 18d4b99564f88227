/*
 * A Glide target for the full-size wallpaper. On success it stores the bitmap on the cropper
 * activity and hands it to the crop view. On failure it only hides the progress bar.
 */
package app.theme.ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.WallpaperCropperActivity;

import launcher.launcher.note.R;

/**
 * Takes an online wallpaper into the cropper once it has loaded at full size, and hides the
 * progress bar whether it loaded or not.
 */
public final class ImageLoadListener extends CustomTarget<Drawable> {
    public final WallpaperCropperActivity activity;

    public ImageLoadListener(WallpaperCropperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
        // Only a BitmapDrawable is taken. Any other drawable hides the bar but leaves the cropper
        // empty and wallpaperBitmap unchanged.
        if (resource instanceof BitmapDrawable) {
            activity.wallpaperBitmap = ((BitmapDrawable) resource).getBitmap();
            activity.cropImageView.setBitmap(activity.wallpaperBitmap);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
    }

    /**
     * The empty body leaves wallpaperBitmap and the crop view as they are when the request is
     * cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
