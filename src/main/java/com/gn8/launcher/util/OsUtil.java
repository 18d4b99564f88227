package com.gn8.launcher.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * OS-level helpers shared by the launcher's screens: the analytics event carrying a value and the MIUI version.
 */
public final class OsUtil {

    private OsUtil() {
    }

    /** The MIUI version of the system (12 for "V12"), or 0 when it is not MIUI. */
    public static int getMiuiVersion() {
        try {
            String name = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "ro.miui.ui.version.name");
            return name == null || name.length() < 2 ? 0 : Integer.parseInt(name.substring(1));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Reports the event to the analytics agent with value as its label.
     */
    public static void onEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
