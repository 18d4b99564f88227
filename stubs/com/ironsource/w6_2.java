/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (its ad view container), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.ironsource;

public class w6_2 {
}
