/*
 * Draws a ring from two stroked arcs with one shared stroke width and fits them inside the current
 * bounds on every draw. Alpha and colour filter always go to both paints together. Setting the
 * public sweepAngle field does not redraw by itself, so a caller that changes it must invalidate
 * the drawable.
 */
package com.welrovan.sidebar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The storage ring: a grey track with the used share drawn over it as an arc of sweepAngle
 * degrees, clockwise from the top.
 */
public final class StorageRingDrawable extends Drawable {
    public int sweepAngle;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint usedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();

    public StorageRingDrawable(float strokeWidth) {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(0xFFE0E0E0);
        usedPaint.setStyle(Paint.Style.STROKE);
        usedPaint.setStrokeWidth(strokeWidth);
        usedPaint.setColor(0xFF2196F3);
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is inset by half the stroke so the stroke's outer edge stays inside the bounds.
        // With a 24 px stroke on a 200 px square, the arc runs on a 176 px square inset by 12.
        float inset = trackPaint.getStrokeWidth() / 2;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        // Canvas angles start at 3 o'clock and positive sweeps run clockwise, so -90 is the top. A
        // sweepAngle of 90 ends at 3 o'clock.
        canvas.drawArc(arcBounds, -90, sweepAngle, false, usedPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        trackPaint.setAlpha(alpha);
        usedPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        trackPaint.setColorFilter(colorFilter);
        usedPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
