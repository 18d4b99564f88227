/*
 * Stand-in for the IronSource SDK's InterstitialAdLoader, which no registry serves; ads are not
 * rebuilt, so a load request is dropped.
 */
package com.unity3d.ironsourceads.interstitial;

import com.ironsource.dn;

public final class InterstitialAdLoader {
    private InterstitialAdLoader() {
    }

    public static void b(dn request) {
    }
}
