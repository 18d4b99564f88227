/*
 * Stand-in for ironSource / Unity LevelPlay's ad SDK (the loaded ad's info), which no public registry serves.
 * No ad network runs here, so no ad is ever loaded and there is nothing to deliver.
 */
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
