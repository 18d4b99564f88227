/*
 * Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves: the
 * members the app calls, and no ads (none is ever loaded, so none of its callbacks fire).
 */
package com.ironsource;

public class x5_2 {

    /** One of the SDK's own callbacks that the app's dispatcher runs; with no ad loaded it has nothing to pass on. */
    public static void L(x5_2 a, xw b) {
    }
}
