package com.gn8.launcher

import android.view.GestureDetector
import android.view.MotionEvent
import launcher.utils.startGestureAction

internal class WorkspaceDoubleTapListener(private val mWorkspace: Workspace) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // The action runs only when the workspace currently allows gestures and the double-tap
        // setting is on. Otherwise the tap passes through.
        if (Workspace.isGestureAllowed(mWorkspace) && Workspace.mDoubleTapGestureOn) {
            startGestureAction(7, mWorkspace.mLauncher)
            // The workspace takes the rest of this tap, so its up clicks no page (an overview page
            // tapped closes the overview).
            mWorkspace.mTouchState = Workspace.TOUCH_STATE_SWIPING
        }
        // Returns the base result whether or not an action ran. SimpleOnGestureListener returns
        // false here.
        return super.onDoubleTap(e)
    }
}
