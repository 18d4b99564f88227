package app.stats;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Usage events of the app recommendations, handed to the analytics agent. */
public final class ResultBase {
    public static void logEvent(Context context, String eventId, String value) {
        MobclickAgent.onEvent(context, eventId, value);
    }
}
