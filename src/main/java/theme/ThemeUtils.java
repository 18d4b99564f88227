package theme;

import android.os.Build;

/**
 * Theme-store flags read by its views.
 */
public final class ThemeUtils {

    /** Canvas.clipPath works on hardware-accelerated canvases from API 18 on. */
    public static final boolean clipRoundCorners = Build.VERSION.SDK_INT >= 18;

    private ThemeUtils() {
    }
}
