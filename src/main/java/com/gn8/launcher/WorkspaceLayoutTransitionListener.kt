/*
 * Waits until a workspace layout transition has fully finished, then detaches itself and calls
 * getScrollForPage(0) on the workspace.
 */
package com.gn8.launcher

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

internal class WorkspaceLayoutTransitionListener(private val mWorkspace: Workspace) :
    LayoutTransition.TransitionListener {
    override fun startTransition(
        transition: LayoutTransition,
        container: ViewGroup?,
        view: View?,
        transitionType: Int
    ) {
        // Nothing to do when a transition starts.
    }

    override fun endTransition(
        transition: LayoutTransition,
        container: ViewGroup?,
        view: View?,
        transitionType: Int
    ) {
        // endTransition is called for each animated change, so this check skips the calls made
        // while other changes are still running and the cleanup happens once, on the last one.
        if (!transition.isRunning) {
            transition.removeTransitionListener(this)
            mWorkspace.getScrollForPage(0)
        }
    }
}
