// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry serves.
// Only the members the app calls; events are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
