/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its adapter-data callback), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource.mediationsdk;

import java.util.List;

public final class c_2 {
    /** Hands an adapter's bidding data on; with no network there is none. */
    public static void c(AbstractAdapter adapter, String name, List list) {
    }
}
