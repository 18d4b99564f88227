/*
 * Stand-in for a listener of the ironSource / Unity LevelPlay ads SDK, which no registry serves; the
 * stand-in SDK never completes its init, so it never calls it.
 */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
