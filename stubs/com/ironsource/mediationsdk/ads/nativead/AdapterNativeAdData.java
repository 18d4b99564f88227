/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (a native ad's data), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {
}
