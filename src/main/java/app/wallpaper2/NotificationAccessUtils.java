package app.wallpaper2;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import launcher.utils.LauncherUtils;

/**
 * Whether the user has let this app read notifications; file checks shared by the unzipping code.
 */
public final class NotificationAccessUtils {

    private NotificationAccessUtils() {
    }

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        return LauncherUtils.isNotificationListenerEnabled(context);
    }

    /**
     * Throws SecurityException when entryFile, once resolved, lies outside the folder parentPath
     * (an entry named like "../x" in a zip).
     */
    public static void validateZipEntry(File entryFile, String parentPath) throws IOException {
        String path = entryFile.getCanonicalPath();
        if (parentPath == null || !path.startsWith(parentPath + File.separator)) {
            throw new SecurityException("Zip entry outside the target folder: " + path);
        }
    }

    /** A toast of text shown for duration (0 short, 1 long). */
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }

    /** The Customize screen's one Injector, made on first use. */
    public static synchronized injection.Injector getInjector() {
        if (injection.Injector.instance == null) {
            injection.Injector.instance = new injection.Injector();
        }
        return injection.Injector.instance;
    }
}
