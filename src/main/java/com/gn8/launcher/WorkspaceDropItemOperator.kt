/*
 * Visits workspace items as a Workspace.ItemOperator and returns false for every item. Mode 0
 * unregisters each view that is a DropTarget from the workspace's drag controller. Any other mode
 * treats target as a set and refreshes the views of matching items: shortcut icons get
 * applyPromiseState(false), pending widget views get applyState().
 */
package com.gn8.launcher

import android.view.View

internal class WorkspaceDropItemOperator(private val target: Any, val mode: Int) :
    Workspace.ItemOperator {
    override fun evaluate(view: View?, info: ItemInfo?): Boolean {
        when (this.mode) {
            0 -> {
                if (view is DropTarget) {
                    (target as Workspace).mDragController.removeDropTarget(view)
                }
                return false
            }

            else -> {
                // Membership is checked on the info, not the view, so only items whose info object
                // is in the set are refreshed.
                if (info is ShortcutInfo && view is BubbleTextView && ((target as HashSet<ShortcutInfo?>)).contains(
                        info
                    )
                ) {
                    view.applyPromiseState(false)
                } else if (view is PendingAppWidgetHostView && info is LauncherAppWidgetInfo && ((target as HashSet<ItemInfo?>)).contains(
                        info
                    )
                ) {
                    view.applyState()
                }
                return false
            }
        }
    }
}
