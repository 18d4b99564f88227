package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The wallpaper shown full screen on the set screen, which hands itself the activity.
 */
public class TransformSetImageView extends ImageView {
    public WallpaperSetActivity activity;

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
