package app.config;

import android.content.Context;

import app.helpers.PrefsHelper;

/**
 * App-wide values kept for the life of the process.
 */
public final class AppConfig {

    /**
     * When the user last went to rate the app from the free-prime offer (System.currentTimeMillis()).
     */
    public static long rateClickTime;

    private AppConfig() {
    }

    /** Keeps the yearly plan's price that Google Play reported, for the Prime screen's next start. */
    public static void putYearSubPrice(Context context, String price) {
        PrefsHelper.getInstance(context).putString(PrefsHelper.prefsName(context), "pref_year_sub_price", price);
    }
}
