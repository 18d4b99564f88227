/*
 * Crops a copy of rect to the bitmap's bounds and delivers the cut-out through
 * AssetHelper.deliverBitmap, or delivers null when rect misses the bitmap entirely.
 */
package task;

import android.graphics.Bitmap;
import android.graphics.Rect;

import asset.AssetHelper;
import asset.BitmapCallback;

/** Crops bitmap to rect off the main thread and hands the result to callback (kind 1). */
public final class BitmapTask implements Runnable {
    public final Object owner;
    public final BitmapCallback callback;
    public final Bitmap bitmap;
    public final Rect rect;
    public final int kind;

    public BitmapTask(Object owner, BitmapCallback callback, Bitmap bitmap, Rect rect, int kind) {
        this.owner = owner;
        this.callback = callback;
        this.bitmap = bitmap;
        this.rect = rect;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Copying leaves the caller's rect unchanged, since intersect narrows the rect in place.
        Rect r = new Rect(rect);
        // Example: rect (-10, 0, 50, 50) on a 40x40 bitmap becomes (0, 0, 40, 40); rect (100, 100,
        // 120, 120) does not meet it and yields null.
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            AssetHelper.deliverBitmap(callback, null);
            return;
        }
        AssetHelper.deliverBitmap(callback, Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height()));
    }
}
