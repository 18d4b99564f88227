/*
 * Matches or refreshes workspace items by mode, with mTaggedItem cast to what each mode needs.
 * Mode 0 returns true only for the very same info object (identity, not equals). The other modes
 * always return false and act on each item as they go: 1 reapplies shortcut icons for infos in a
 * set, 2 marks listed pending widgets fully installed and refreshes them, and any other mode
 * removes and rebinds pending widgets that a DeferredWidgetRefresh tracks.
 */
package com.gn8.launcher

import android.view.View
import com.gn8.launcher.graphics.PreloadIconDrawable

internal class WorkspaceTaggedItemOperator(private val mTaggedItem: Any, val mode: Int) :
    Workspace.ItemOperator {
    override fun evaluate(view: View?, info: ItemInfo?): Boolean {
        when (this.mode) {
            0 -> return info === this.mTaggedItem
            1 -> {
                if (info is ShortcutInfo && view is BubbleTextView && (this.mTaggedItem as HashSet<ShortcutInfo?>).contains(
                        info
                    )
                ) {
                    val si = info
                    val shortcut = view
                    val icon = Workspace.getTextViewIcon(shortcut)
                    val isPromise = icon is PreloadIconDrawable && icon.hasNotCompleted()
                    // The second argument is true when status flag 3 and the icon's
                    // unfinished-preload state disagree; e.g. flag set but an ordinary icon gives
                    // true != false = true, while flag set and an unfinished PreloadIconDrawable
                    // gives false.
                    shortcut.applyFromShortcutInfo(si, si.hasStatusFlag(3) != isPromise)
                }
                return false
            }

            2 -> {
                if (view is PendingAppWidgetHostView && (this.mTaggedItem as ArrayList<LauncherAppWidgetInfo?>).contains(
                        info
                    )
                ) {
                    val widget = info as LauncherAppWidgetInfo
                    // The info is updated before applyState, so the view refreshes with the
                    // progress already at 100.
                    widget.installProgress = 100
                    val v = view
                    v.applyState()
                }
                return false
            }

            else -> {
                if (view is PendingAppWidgetHostView) {
                    val refresh = this.mTaggedItem as Workspace.DeferredWidgetRefresh
                    val pendingInfos = Workspace.getInfos(refresh)
                    // An info missing from the refresh's list leaves its pending view in place.
                    if (pendingInfos.contains(info)) {
                        val workspace: Workspace = refresh.getOwner()
                        // The pending view is removed first, then the same info is bound again as
                        // an app widget.
                        workspace.mLauncher.removeItem(view, info, false)
                        workspace.mLauncher.bindAppWidget(info as LauncherAppWidgetInfo?)
                    }
                }
                return false
            }
        }
    }
}
