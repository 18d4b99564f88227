package app.compat;

import android.os.Build;

/** What the device's Android release offers to the Customize screen's preview. */
public final class ResultBase {

    /** Bitmap.Config.HARDWARE exists from Android 8.0 on. */
    public static boolean supportsHardwareBitmaps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The preview's surfaces sit in the media-overlay layer where they host the launcher's
     * rendered workspace (Android 11 on), so the workspace draws above the wallpaper.
     */
    public static boolean shouldOverlayMedia() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
