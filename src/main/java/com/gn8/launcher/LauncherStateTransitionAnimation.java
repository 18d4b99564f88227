package com.gn8.launcher;

/**
 * Animates the launcher between its states; the drag layer's scrim is redrawn on each frame.
 */
public class LauncherStateTransitionAnimation {
    final Launcher mLauncher;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }
}
