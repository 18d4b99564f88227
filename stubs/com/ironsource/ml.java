/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its ad listener), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class ml {
    /** Reports a failed ad display; no ad is ever shown. */
    public static void m(LevelPlayAdInfo info, LevelPlayAdError error, ml listener) {
    }
}
