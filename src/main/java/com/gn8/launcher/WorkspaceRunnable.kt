/*
 * Runs one of four deferred jobs chosen by mode, casting objApp to the type that mode expects.
 * Mode 0 ends an into-place animation and turns off child layers, mode 1 performs a pending long
 * press, mode 2 runs a widget host's scheduled update, and any other mode marks a loader step done
 * and wakes one thread waiting on the loader task.
 */
package com.gn8.launcher

internal class WorkspaceRunnable(private val objApp: Any, val mode: Int) :
    Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                val workspace = this.objApp as Workspace
                workspace.mAnimatingViewIntoPlace = false
                workspace.updateChildrenLayersEnabled(false)
            }

            1 -> {
                val objApp = this.objApp as CheckLongPressHelper

                // The long press fires only while the view is attached, its window has focus and
                // no long press has already been performed.
                if (objApp.mView.getParent() != null && objApp.mView.hasWindowFocus() && !objApp.mHasPerformedLongPress) {
                    var handled = false
                    if (objApp.mListener != null) {
                        // A custom listener's return value says whether it handled the long press.
                        handled = objApp.mListener!!.onLongClick(objApp.mView)
                    } else {
                        handled = objApp.mView.performLongClick()
                    }
                    // An unhandled long press leaves the view pressed and the flag clear, so a
                    // later check can still fire.
                    if (handled) {
                        objApp.mView.isPressed = false
                        objApp.mHasPerformedLongPress = true
                    }
                }
            }

            2 -> LauncherAppWidgetHostView.performScheduledUpdate(objApp as LauncherAppWidgetHostView)

            else -> {
                val loaderTask = objApp as LauncherModel.LoaderTask
                // The flag is set while holding the lock and before notify, so a waiter that
                // rechecks it after waking sees true.
                synchronized(loaderTask) {
                    loaderTask.mLoadAndBindStepFinished = true
                    (loaderTask as java.lang.Object).notify()
                }
            }
        }
    }
}
