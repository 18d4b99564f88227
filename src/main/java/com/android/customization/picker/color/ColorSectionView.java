package com.android.customization.picker.color;

import android.content.Context;
import android.util.AttributeSet;

import com.android.wallpaper.picker.SectionView;

/**
 * The section of the Customize screen that pages through the icon colours.
 */
public class ColorSectionView extends SectionView {
    public ColorSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
