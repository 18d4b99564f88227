package app.wallpaper2;

import android.graphics.Bitmap;

/**
 * The wallpaper's stored hash code: a hash of its pixels that stays the same from run to run.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static long getPersistentHash(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        long hash = 17;
        for (int pixel : pixels) {
            hash = hash * 31 + pixel;
        }
        return hash;
    }
}
