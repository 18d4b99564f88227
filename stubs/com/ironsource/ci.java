/*
 * Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves: the
 * members the app calls, and no ads (none is ever loaded, so no ad view is there to be clicked).
 */
package com.ironsource;

import android.view.View;

public class ci {

    /** One of the ad views the SDK lays out. */
    public static class b {
    }

    /** The SDK's click on one of its ad views; with no ad loaded it has nothing to open. */
    public static void b(ci a, b b, View view) {
    }
}
