package com.android.customization.picker.option;

import android.content.Context;
import android.util.AttributeSet;

import com.android.wallpaper.picker.SectionView;

/**
 * A section of the Customize screen with a title over a row of named options: icon pack, 3D
 * shadow, stroke and decoration.
 */
public class IconOptionSectionView extends SectionView {
    public IconOptionSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
