/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its ad request queue), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource;

public class p4_2 {
    /** A pending ad request. */
    public static class d {
    }
}
