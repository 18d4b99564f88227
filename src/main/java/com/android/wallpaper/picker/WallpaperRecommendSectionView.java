package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The section of the Customize screen that shows the recommended wallpapers.
 */
public class WallpaperRecommendSectionView extends SectionView {

    public WallpaperRecommendSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
