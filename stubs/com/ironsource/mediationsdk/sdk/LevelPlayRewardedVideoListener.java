/*
 * Stand-in for a listener of the ironSource / Unity LevelPlay ads SDK, which no registry serves; the
 * stand-in SDK calls none of it, as it loads no ads.
 */
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayRewardedVideoListener {
}
