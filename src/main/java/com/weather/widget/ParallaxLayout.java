package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the layers of a parallax clock style; the compose clock sizes and places each layer from
 * the ViewInfo in its tag.
 */
public class ParallaxLayout extends FrameLayout {
    public ParallaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
