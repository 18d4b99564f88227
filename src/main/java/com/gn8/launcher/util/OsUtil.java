package com.gn8.launcher.util;

import android.content.Context;

import com.gn8.launcher.setting.LauncherPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * OS-level helpers shared by the launcher's screens; here the analytics event carrying a value.
 */
public final class OsUtil {

    private OsUtil() {
    }

    /**
     * Reports the event to the analytics agent with value as its label.
     */
    public static void onEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }

    /**
     * Whether the user bought Prime: the one-time purchase or a subscription, as the purchase
     * screen and the launcher store them once Google Play reports a verified purchase.
     */
    public static boolean isPrimeUser(Context context) {
        return LauncherPrefs.getBooleanCustomDefault(context, "is_purchased", false)
                || LauncherPrefs.getBooleanCustomDefault(context, "is_sub_user", false);
    }
}
