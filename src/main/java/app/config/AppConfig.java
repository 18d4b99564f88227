package app.config;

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
}
