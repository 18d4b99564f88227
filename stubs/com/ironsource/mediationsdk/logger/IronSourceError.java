/*
 * Stand-in for a class of the ironSource / Unity LevelPlay ads SDK, which no registry serves: the
 * members the app calls, and no ads (none is ever loaded, so none of its callbacks fire).
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
