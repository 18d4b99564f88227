package ads;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/** Told by ironSource when its init completes: the ad manager counts as initialized and loads its first ad. */
public final class AdInitListener implements InitializationListener {
    @Override
    public void onInitializationComplete() {
        InterstitialAdManager.initialized = true;
        InterstitialAdManager.load();
    }
}
