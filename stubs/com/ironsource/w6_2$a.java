/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its ad view swap), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource;

import android.view.View;

public final class w6_2$a {
    /** Swaps an ad view in its container; no ad view exists. */
    public static void b(w6_2 container, View oldView, View newView) {
    }
}
