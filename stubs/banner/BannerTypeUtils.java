/*
 * Stand-in for the ad config SDK's banner helper (the "damixgg_pref" ad settings), which no registry
 * serves: one instance a process, and it sets up no banner network and shows no banner.
 */
package banner;

import android.content.Context;

public final class BannerTypeUtils {
    public static BannerTypeUtils instance;
    public static boolean created;

    public BannerTypeUtils(Context context) {
    }

    public static BannerTypeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BannerTypeUtils(context);
        }
        return instance;
    }

    public void init(Context context) {
    }
}
