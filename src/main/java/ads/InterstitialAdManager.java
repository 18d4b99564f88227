package ads;

import app.settings.AppSettingsUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * The launcher's interstitial ads over ironSource: one instance, the SDK's init state, and the
 * Prime user's exemption from ads.
 */
public final class InterstitialAdManager implements LevelPlayInterstitialListener, LevelPlayRewardedVideoListener {
    private static InterstitialAdManager sInstance;
    /** Set once IronSource.init was asked for; AdInitListener sets initialized when it completes. */
    public static boolean initStarted;
    public static boolean initialized;

    public static InterstitialAdManager getInstance() {
        if (sInstance == null) {
            sInstance = new InterstitialAdManager();
        }
        return sInstance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** A Prime user sees no ads (the flag LauncherPrimeTask takes from the purchase). */
    public static boolean isAdFree() {
        return AppSettingsUtils.primeUser;
    }

    /** Loads the next interstitial once the SDK is up, unless the user is ad-free. */
    public static void load() {
        if (isInitialized() && !isAdFree()) {
            IronSource.loadInterstitial();
        }
    }
}
