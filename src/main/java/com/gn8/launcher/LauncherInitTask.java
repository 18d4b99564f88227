/*
 * Runnable that either runs Launcher's deferred work (action 0) or, for any other action, sets up
 * the banner helper and the interstitial ad manager and then starts an interstitial load.
 * LauncherPrimeTask queues the action-1 form on BackgroundExecutor.
 */
package com.gn8.launcher;

import android.text.TextUtils;

import ads.AdInitListener;
import ads.InterstitialAdManager;

import banner.BannerTypeUtils;

import com.ironsource.mediationsdk.IronSource;

public final class LauncherInitTask implements Runnable {

    /**
     * Selects the branch in run: 0 calls Launcher.runDeferred, and every other value takes the
     * banner and ad setup branch.
     */
    public final int action;

    public final Launcher launcher;

    public LauncherInitTask(int i, Launcher launcher) {
        this.action = i;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        switch (this.action) {
            case 0:
                Launcher.runDeferred(launcher);
                return;
            default:
                Launcher.State state = Launcher.mState;
                // Create the shared instance once; creation failures are ignored.
                if (BannerTypeUtils.instance == null) {
                    try {
                        BannerTypeUtils.instance = new BannerTypeUtils(launcher);
                        BannerTypeUtils.created = true;
                    } catch (Exception e) {
                    }
                }
                BannerTypeUtils.getInstance(launcher).init(launcher);
                InterstitialAdManager manager = InterstitialAdManager.getInstance();
                // The IronSource app key comes from the damixgg_pref preferences; when no key is
                // stored the empty default is returned, and that skips initialization below.
                String appKey = launcher.getSharedPreferences("damixgg_pref", 0).getString("bidding_app_key", "");
                IronSource.AD_UNIT[] adUnits = {IronSource.AD_UNIT.INTERSTITIAL};
                // Initialize IronSource only once and only when an app key is stored.
                if (!InterstitialAdManager.isInitialized() && !InterstitialAdManager.initStarted && !TextUtils.isEmpty(appKey)) {
                    IronSource.setLevelPlayInterstitialListener(manager);
                    IronSource.setLevelPlayRewardedVideoListener(manager);
                    IronSource.init(launcher, appKey, new AdInitListener());
                    adUnits.toString();
                    // Set right after init so a later run of this task does not call
                    // IronSource.init a second time.
                    InterstitialAdManager.initStarted = true;
                }
                InterstitialAdManager.getInstance();
                // The load is requested on every run of this branch, whether or not initialization
                // was started here.
                InterstitialAdManager.load();
                return;
        }
    }
}
