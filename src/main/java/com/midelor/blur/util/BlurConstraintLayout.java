package com.midelor.blur.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.blur2.BlurDrawable;
import app.blur2.BlurLayoutScrollListener;
import app.blur2.BlurManager;

/**
 * A ConstraintLayout painted with the blurred wallpaper behind it (a widget-type BlurDrawable),
 * kept lined up with the wallpaper by BlurLayoutScrollListener while it is attached.
 */
public class BlurConstraintLayout extends ConstraintLayout {
    public final BlurDrawable blurDrawable;
    public final int[] locationOnScreen = new int[2];
    public int lastScreenY = -1;
    final BlurLayoutScrollListener scrollListener = new BlurLayoutScrollListener(this);

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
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
