/*
 * Gates a workspace drag on distance and switches the dragged view's visibility around it. The
 * drag starts only once the finger has moved strictly farther than the deep-shortcut threshold
 * dimension, read in pixels on each call. When the pre-drag ends, a started drag dismisses any
 * open quick action and hides the source view; otherwise the view is shown again.
 */
package com.gn8.launcher

import android.view.View
import com.gn8.launcher.DropTarget.DragObject
import com.gn8.launcher.dragndrop.DragOptions.PreDragCondition
import launcher.launcher.note.R

internal class WorkspaceDragPreDragCondition(private val mWorkspace: Workspace, private val mDragView: View?) :
    PreDragCondition {

    override fun shouldStartDrag(distanceDragged: Double): Boolean {
        return distanceDragged > mWorkspace.resources.getDimensionPixelSize(R.dimen.deep_shortcuts_start_drag_threshold).toDouble()
    }

    override fun onPreDragStart(dragObject: DragObject) {
        // Nothing to prepare before the drag.
    }

    override fun onPreDragEnd(dragObject: DragObject, dragStarted: Boolean) {
        if (dragStarted) {
            val quickAction = mWorkspace.mQuickAction
            if (quickAction != null) {
                quickAction.dismiss()
            }
            // A null mDragView throws in either branch.
            mDragView!!.visibility = View.INVISIBLE
        } else {
            mDragView!!.visibility = View.VISIBLE
        }
    }
}
