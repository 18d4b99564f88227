/*
 * Draws a fixed bitmap through one Paint with bitmap filtering and anti-aliasing. setAlpha and
 * setColorFilter change that Paint, so they affect every later draw.
 */
package com.gn8.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An icon bitmap drawn scaled into the drawable's bounds.
 */
public class FastBitmapDrawable extends Drawable {
    protected final Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public FastBitmapDrawable(Bitmap b) {
        mBitmap = b;
        // The bounds start at the bitmap's own size, so the bitmap draws unscaled until setBounds
        // is called.
        setBounds(0, 0, b.getWidth(), b.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // A null source rect takes the whole bitmap and scales it to the bounds; a 96x96 bitmap in
        // 48x48 bounds draws at half size.
        canvas.drawBitmap(mBitmap, null, getBounds(), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the pixels are, so the drawable is never taken to cover
        // what lies behind it.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }
}
