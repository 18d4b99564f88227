/*
 * Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves: the
 * members the app calls, and no ads (none is ever loaded, so none of its callbacks fire).
 */
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {

    /** One of the SDK's own callbacks that the app's dispatcher runs; with no ad loaded it has nothing to pass on. */
    public static void d(LevelPlayNativeAd ad, AdInfo info) {
    }

    /** Another of the SDK's callbacks that the app's dispatcher runs (DispatchTask kind 3); with no ad loaded it has nothing to pass on. */
    public static void f(LevelPlayNativeAd ad, AdInfo info) {
    }
}
