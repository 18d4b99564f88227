package com.gn8.launcher.util;

import android.content.Context;

import com.gn8.launcher.setting.LauncherPrefs;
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

    /**
     * Whether the user bought Prime: the one-time purchase or a subscription, as the purchase
     * screen and the launcher store them once Google Play reports a verified purchase.
     */
    public static boolean isPrimeUser(Context context) {
        return LauncherPrefs.getBooleanCustomDefault(context, "is_purchased", false)
                || LauncherPrefs.getBooleanCustomDefault(context, "is_sub_user", false);
    }

    /** Ends the app's process; the system starts the home activity again. */
    public static void killSelf(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Opens the "upgrade to Prime" popup over a screen, unless the user is Prime or ticked "don't show
     * again"; from names the screen for the stats.
     */
    public static void showPremiumDialog(android.app.Activity activity, String from) {
        if (isPrimeUser(activity) || app.helpers.PrefsHelper.getInstance(activity).getBoolean("launcher_extra_pre_name", "no_show_popup_prime", false)) {
            return;
        }
        onEvent(activity, "new_prime_after_ad_other_time_pop", from);
        activity.startActivity(new android.content.Intent(activity, com.gn8.ad.billing.UpgradePrimeDialogActivity.class));
    }
}
