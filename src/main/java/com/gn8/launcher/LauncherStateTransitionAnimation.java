package com.gn8.launcher;

import android.animation.AnimatorSet;

/**
 * Animates the launcher between its states; the drag layer's scrim is redrawn on each frame.
 */
public class LauncherStateTransitionAnimation {
    final Launcher mLauncher;
    /** The transition that runs, or null. */
    AnimatorSet mCurrentAnimation;

    /** Told when a transition has ended. */
    interface PrivateTransitionCallbacks {
        void onTransitionComplete();
    }

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }
}
