/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its native-ad listener), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public class go {
    /** Shows a loaded native ad; none is ever loaded. */
    public static void Q(go listener, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {
    }
}
