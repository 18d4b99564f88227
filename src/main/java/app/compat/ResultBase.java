package app.compat;

import android.os.Build;

/** What the device's Android release offers to the Customize screen's preview. */
public final class ResultBase {

    /** Bitmap.Config.HARDWARE exists from Android 8.0 on. */
    public static boolean supportsHardwareBitmaps() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
