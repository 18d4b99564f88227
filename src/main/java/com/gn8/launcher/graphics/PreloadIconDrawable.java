/*
 * Wraps another drawable and draws through it. At each draw it gives the inner icon this
 * drawable's bounds and an alpha of half while progress is under 100, scaled by the alpha set on
 * this drawable. setProgress and setAlpha both invalidate, so the next draw uses the new value.
 */
package com.gn8.launcher.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The icon of an app still being installed: drawn faded until its progress reaches 100.
 */
public class PreloadIconDrawable extends Drawable {
    final Drawable mIcon;
    private int mProgress;
    private int mAlpha = 0xFF;

    public PreloadIconDrawable(Drawable icon) {
        mIcon = icon;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidateSelf();
    }

    public boolean hasNotCompleted() {
        return mProgress < 100;
    }

    @Override
    public void draw(Canvas canvas) {
        mIcon.setBounds(getBounds());
        // At progress 40 with alpha 0xFF, the icon gets 0x80. With alpha 0x80 it gets 0x80 * 0x80
        // / 0xFF = 64. At progress 100 it gets the set alpha unchanged.
        mIcon.setAlpha((hasNotCompleted() ? 0x80 : 0xFF) * mAlpha / 0xFF);
        mIcon.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mIcon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the icon can be drawn at partial alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
