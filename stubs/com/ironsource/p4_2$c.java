/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its ad request runner), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource;

public final class p4_2$c {
    /** Runs a queued ad request; no network takes it. */
    public static void b(p4_2 queue, String name, p4_2.d request) {
    }
}
