package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The set screen's slide control; it shows the activity's tips while visible.
 */
public class SlideButton extends FrameLayout {
    public WallpaperSetActivity activity;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
