/*
 * Tracks a two-finger vertical drag for a listener. The second finger down starts it and sets both
 * the previous and current averages to the fingers' mid height. Each move updates only the current
 * average, and a finger lifting, a full up or a cancel ends it. The listener reads both values
 * through the getters between its begin and end callbacks.
 */
package com.gn8.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

import shove.ResultBase;

/**
 * Follows the average height of the first two fingers, from the moment the second one touches
 * until one of them lifts.
 */
public class ShoveGestureDetector {
    private final ResultBase mListener;
    private boolean mInProgress;
    private float mPrevAverageY;
    private float mCurrAverageY;

    public ShoveGestureDetector(Context context, ResultBase listener) {
        mListener = listener;
    }

    public float getPrevAverageY() {
        return mPrevAverageY;
    }

    public float getCurrAverageY() {
        return mCurrAverageY;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a gesture; a third finger going down neither
                // restarts it nor resets the averages.
                if (event.getPointerCount() == 2) {
                    mPrevAverageY = mCurrAverageY = (event.getY(0) + event.getY(1)) / 2f;
                    mInProgress = true;
                    mListener.onShoveBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress && event.getPointerCount() >= 2) {
                    // Only pointers 0 and 1 are averaged, so extra fingers do not move the value.
                    mCurrAverageY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onShoveEnd(this);
                }
                break;
        }
        // Every event is reported as handled, whether a gesture is running or not.
        return true;
    }
}
