package com.android.customization.picker.iconback;

import android.content.Context;
import android.util.AttributeSet;

import com.android.wallpaper.picker.SectionView;

/**
 * The section of the Customize screen that pages through the icon back shapes.
 */
public class IconBackSectionView extends SectionView {
    public IconBackSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
