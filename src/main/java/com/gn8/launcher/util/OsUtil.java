package com.gn8.launcher.util;

import android.content.Context;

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
}
