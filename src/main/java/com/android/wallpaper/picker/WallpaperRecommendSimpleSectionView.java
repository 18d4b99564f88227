package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The section of the Customize screen that shows the recommended wallpapers in its short form.
 */
public class WallpaperRecommendSimpleSectionView extends SectionView {

    public WallpaperRecommendSimpleSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
