package utils;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the icon studio's editor that the config changed: its UPDATE_ICONS receiver redraws the
 * preview.
 */
public final class AppSettingsUtils {
    private AppSettingsUtils() {
    }

    public static void notifyConfigChanged(Context context) {
        context.sendBroadcast(new Intent("UPDATE_ICONS").setPackage(context.getPackageName()));
    }
}
