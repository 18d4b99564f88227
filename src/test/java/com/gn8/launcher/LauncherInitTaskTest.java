package com.gn8.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ads.InterstitialAdManager;
import launcher.launcher.note.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's start runs the ads' set-up, which asks the ad SDK's init once an app key is stored; without Prime the user is not ad-free. */
@RunWith(RobolectricTestRunner.class)
public class LauncherInitTaskTest {
    @Test
    public void startAsksForAdInitOnlyWithAnAppKey() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        for (int i = 0; i < 100 && !banner.BannerTypeUtils.created; i++) {
            Thread.sleep(20);
        }
        assertTrue(banner.BannerTypeUtils.created);
        assertFalse(InterstitialAdManager.initStarted);

        RuntimeEnvironment.getApplication().getSharedPreferences("damixgg_pref", 0).edit().putString("bidding_app_key", "key").commit();
        new LauncherInitTask(1, launcher).run();
        assertTrue(InterstitialAdManager.initStarted);
        assertFalse(InterstitialAdManager.isAdFree());
        InterstitialAdManager.initStarted = false;
    }
}
