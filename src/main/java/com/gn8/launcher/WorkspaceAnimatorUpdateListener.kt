/*
 * Forwards each animation frame to one of four targets chosen by mode. Mode 0 passes the animated
 * Float to Workspace.updateAnimatedValue, 1 asks a resize frame to lay out again, 2 reapplies a
 * drop target's current color matrix to its drawable and redraws it, and any other mode
 * invalidates the drag layer's scrim. objApp must be the type its mode casts it to, or every
 * update throws ClassCastException.
 */
package com.gn8.launcher

import android.animation.ValueAnimator
import android.graphics.ColorMatrixColorFilter

internal class WorkspaceAnimatorUpdateListener(private val objApp: Any, val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (this.mode) {
            0 -> {
                val longValue = (animator.animatedValue as Float)
                Workspace.updateAnimatedValue(this.objApp as Workspace, longValue)
            }

            1 -> {
                (this.objApp as AppWidgetResizeFrame).requestLayout()
            }

            2 -> {
                val buttonDropTarget = (this.objApp as ButtonDropTarget)
                // Both mDrawable and mCurrentFilter must be non-null here, or the update throws.
                buttonDropTarget.mDrawable!!
                    .setColorFilter(ColorMatrixColorFilter(buttonDropTarget.mCurrentFilter!!))
                buttonDropTarget.invalidate()
            }

            else -> {
                (this.objApp as LauncherStateTransitionAnimation).mLauncher.mDragLayer.invalidateScrim()
            }
        }
    }
}
