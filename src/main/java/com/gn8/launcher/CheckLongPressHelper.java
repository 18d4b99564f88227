/*
 * Posts one delayed check on the view, after the system's long-press timeout, and lets it be
 * withdrawn. Each of postCheckForLongPress and cancelLongPress first clears the fired flag, so the
 * flag only reflects the press now in progress.
 */
package com.gn8.launcher;

import android.view.View;
import android.view.ViewConfiguration;

/** Fires a view's long press after the long-press timeout (WorkspaceRunnable 1) and remembers that it fired. */
public class CheckLongPressHelper {
    public final View mView;
    public View.OnLongClickListener mListener;
    public boolean mHasPerformedLongPress;
    private Runnable mPendingCheckForLongPress;

    public CheckLongPressHelper(View v) {
        mView = v;
    }

    public void postCheckForLongPress() {
        mHasPerformedLongPress = false;
        // The runnable is built once and kept, so repeated posts reuse one instance.
        // cancelLongPress drops it, and the next post builds a new one.
        if (mPendingCheckForLongPress == null) {
            mPendingCheckForLongPress = new WorkspaceRunnable(this, 1);
        }
        mView.postDelayed(mPendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public void cancelLongPress() {
        mHasPerformedLongPress = false;
        if (mPendingCheckForLongPress != null) {
            // removeCallbacks only takes out a check still waiting in the queue; once the check
            // has run, this does nothing.
            mView.removeCallbacks(mPendingCheckForLongPress);
            mPendingCheckForLongPress = null;
        }
    }
}
