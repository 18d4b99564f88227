package ui;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.base.WallpaperStore;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.theme.store.ThemeApplyActivity;

/**
 * Shows a theme's remote preview on the apply screen and lays a blurred copy of it behind the
 * download bar, as the bundled previews are.
 */
public final class PreviewTarget extends CustomTarget<Drawable> {
    public final ThemeApplyActivity activity;
    public final ImageView imageView;

    public PreviewTarget(ThemeApplyActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
        if (resource instanceof BitmapDrawable) {
            WallpaperStore.applyBlur(((BitmapDrawable) resource).getBitmap(), activity.downloadRoot);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
    }
}
