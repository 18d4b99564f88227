package asset;

import android.graphics.Bitmap;

/** Receives an asset's decoded bitmap, or null when decoding failed. */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
