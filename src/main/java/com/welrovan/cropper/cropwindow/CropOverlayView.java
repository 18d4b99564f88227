package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over the shown bitmap: the area outside it is dimmed, and dragging moves it
 * within bitmapRect. With fixAspectRatio the window keeps aspectRatioX:aspectRatioY; guidelines
 * other than 0 draw the thirds.
 */
public class CropOverlayView extends View {
    public boolean fixAspectRatio;
    public boolean initialized;
    public Rect bitmapRect;
    public int guidelines;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public final RectF cropRect = new RectF();
    public final Paint borderPaint = new Paint();
    public final Paint dimPaint = new Paint();
    public float lastX;
    public float lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        dimPaint.setColor(0xAA000000);
    }

    /** Puts the largest window of the ratio (or all of bitmapRect when not fixed) at its centre. */
    public void initCropWindow(Rect bitmapRect) {
        if (bitmapRect == null) {
            return;
        }
        cropRect.set(bitmapRect);
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (bitmapRect.width() / (float) bitmapRect.height() > ratio) {
                float width = bitmapRect.height() * ratio;
                cropRect.left = bitmapRect.exactCenterX() - width / 2;
                cropRect.right = cropRect.left + width;
            } else {
                float height = bitmapRect.width() / ratio;
                cropRect.top = bitmapRect.exactCenterY() - height / 2;
                cropRect.bottom = cropRect.top + height;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmapRect == null) {
            return;
        }
        canvas.drawRect(bitmapRect.left, bitmapRect.top, bitmapRect.right, cropRect.top, dimPaint);
        canvas.drawRect(bitmapRect.left, cropRect.bottom, bitmapRect.right, bitmapRect.bottom, dimPaint);
        canvas.drawRect(bitmapRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, bitmapRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        if (guidelines != 0) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, borderPaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapRect == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.max(bitmapRect.left - cropRect.left, Math.min(bitmapRect.right - cropRect.right, event.getX() - lastX));
            float dy = Math.max(bitmapRect.top - cropRect.top, Math.min(bitmapRect.bottom - cropRect.bottom, event.getY() - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
