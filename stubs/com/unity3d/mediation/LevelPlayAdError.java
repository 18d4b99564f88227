/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (an ad load error), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.unity3d.mediation;

public class LevelPlayAdError {
}
