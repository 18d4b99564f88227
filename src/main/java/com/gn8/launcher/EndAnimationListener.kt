/*
 * Runs follow-up work when an animator ends, chosen by kind: 0 for a workspace drop, any other
 * value for a launcher state transition.
 */
package com.gn8.launcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * onComplete must fit kind: a Runnable or null for 0, transition callbacks for any other kind.
 */
class EndAnimationListener(val kind: Int, val owner: Any, val onComplete: Any?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val workspace = owner as Workspace
                val removeEmptyScreenRunnable = workspace.mRemoveEmptyScreenRunnable
                removeEmptyScreenRunnable?.run()
                val r = onComplete as Runnable?
                r?.run()
            }
            else -> {
                (owner as LauncherStateTransitionAnimation).mCurrentAnimation = null
                (onComplete as LauncherStateTransitionAnimation.PrivateTransitionCallbacks).onTransitionComplete()
            }
        }
    }
}
