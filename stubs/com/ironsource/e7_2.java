/*
 * Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves: the
 * members the app calls, and no ads (none is ever loaded, so none of its callbacks fire).
 */
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class e7_2 {

    /** One of the SDK's own callbacks that the app's dispatcher runs; with no ad loaded it has nothing to pass on. */
    public static void b(IronSourceError a, e7_2 b) {
    }
}
