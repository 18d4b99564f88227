package asset;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import wallpaper.picker.PreviewColorExtractor;

/** A recommended wallpaper's image, loaded from its URI into a preview. */
public class WallpaperAsset extends UriAsset {
    public WallpaperAsset(Uri uri) {
        super(uri);
    }

    /** Shows placeholderColor until the image is in, then has the extractor read its colours. */
    public void loadInto(Context context, ImageView imageView, int placeholderColor, PreviewColorExtractor extractor) {
        Glide.with(context).load(uri).placeholder(new ColorDrawable(placeholderColor)).into(new DrawableImageViewTarget(imageView) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                extractor.extractPreviewColor();
            }
        });
    }
}
