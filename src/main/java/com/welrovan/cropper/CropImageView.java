package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * Shows a bitmap fitted to the view with a crop window over it; getCroppedImage cuts the part of
 * the bitmap under the window.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView cropOverlayView;
    public Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context, null);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        cropOverlayView.initialized = false;
        requestLayout();
    }

    /** Fixes the crop window to aspectRatioX:aspectRatioY, e.g. 2160:1920. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        cropOverlayView.aspectRatioX = aspectRatioX;
        cropOverlayView.aspectRatioY = aspectRatioY;
        if (cropOverlayView.initialized) {
            cropOverlayView.initCropWindow(cropOverlayView.bitmapRect);
            cropOverlayView.invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        int x = (getWidth() - width) / 2;
        int y = (getHeight() - height) / 2;
        Rect rect = new Rect(x, y, x + width, y + height);
        if (!cropOverlayView.initialized || !rect.equals(cropOverlayView.bitmapRect)) {
            cropOverlayView.bitmapRect = rect;
            cropOverlayView.initCropWindow(rect);
            cropOverlayView.initialized = true;
            cropOverlayView.invalidate();
        }
    }

    /** The part of the bitmap under the crop window, or null while there is no bitmap. */
    public Bitmap getCroppedImage() {
        Rect shown = cropOverlayView.bitmapRect;
        if (bitmap == null || shown == null || shown.width() == 0) {
            return null;
        }
        float scale = (float) bitmap.getWidth() / shown.width();
        int x = Math.max(0, Math.round((cropOverlayView.cropRect.left - shown.left) * scale));
        int y = Math.max(0, Math.round((cropOverlayView.cropRect.top - shown.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(cropOverlayView.cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(cropOverlayView.cropRect.height() * scale));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, width), Math.max(1, height));
    }
}
