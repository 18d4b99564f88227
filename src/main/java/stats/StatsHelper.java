package stats;

import android.content.Context;
import com.umeng.analytics.MobclickAgent;

/** Usage events of the launcher's pages, such as "search_homepage_cardmanage". */
public final class StatsHelper {
    public static void logEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }
}
