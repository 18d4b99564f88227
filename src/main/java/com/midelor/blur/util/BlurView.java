package com.midelor.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.blur2.BlurDrawable;
import app.blur2.BlurManager;
import app.blur2.BlurViewScrollListener;

/**
 * A view whose background is the blurred wallpaper behind it (a widget-type BlurDrawable), kept
 * lined up with the wallpaper by BlurViewScrollListener while it is attached.
 */
public class BlurView extends View {
    public final BlurDrawable blurDrawable;
    public final int[] locationOnScreen = new int[2];
    public int lastScreenY = -1;
    final BlurViewScrollListener scrollListener = new BlurViewScrollListener(this);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurDrawable = new BlurDrawable(BlurManager.getInstance(context), 0f, 3);
        setBackground(blurDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }
}
