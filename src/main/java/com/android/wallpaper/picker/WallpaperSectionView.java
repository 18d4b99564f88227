package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wallpaper preview section of the Customize screen. While the app bar is open the preview
 * card is previewRatio of the usable width; collapsing it scales the card from cardScale of the
 * container's width up to the full width.
 */
public class WallpaperSectionView extends SectionView {
    public static final float previewRatio = 0.5f;
    public static final float cardScale = previewRatio;

    public WallpaperSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
