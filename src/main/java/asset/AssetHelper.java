/*
 * One shared main-looper handler queues each delivery, so the callback runs later on the main
 * thread, never inside deliverBitmap itself.
 */
package asset;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/** Hands decoded bitmaps back on the main thread. */
public final class AssetHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AssetHelper() {
    }

    public static void deliverBitmap(BitmapCallback callback, Bitmap bitmap) {
        MAIN.post(() -> callback.onBitmapLoaded(bitmap));
    }
}
