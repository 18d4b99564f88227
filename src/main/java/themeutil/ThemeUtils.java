package themeutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Sizes and platform checks for the store host's tab strip.
 */
public final class ThemeUtils {

    /** StateListDrawable.getStateDrawable is public API from Android 10 (API 29) on. */
    public static final boolean useDrawableHelpers = Build.VERSION.SDK_INT >= 29;

    private ThemeUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the screen's shorter side is at least 600dp, where the navigation bar stays at the bottom. */
    public static boolean isTabletLayout(android.view.WindowManager windowManager) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600;
    }
}
