/*
 * Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves: the
 * members the app calls, and no ads (none is ever loaded, so none of its callbacks fire).
 */
package com.ironsource.sdk.controller;

public class b0_2 {

    /** The SDK's handler for a style list answer that carried no nodes; the stand-in drops it. */
    public static void a(String response) {
    }
}
