package com.gn8.launcher.gesture;

import android.content.Context;
import android.view.MotionEvent;

import rotation.AppConfig;

/**
 * Follows the angle of the line between the first two fingers, from the moment the second one
 * touches until one of them lifts.
 */
public class RotateGestureDetector {
    private final AppConfig mListener;
    private boolean mInProgress;
    private float mPreDegrees;
    private float mCurDegrees;

    public RotateGestureDetector(Context context, AppConfig listener) {
        mListener = listener;
    }

    public float getPreDegrees() {
        return mPreDegrees;
    }

    public float getCurDegrees() {
        return mCurDegrees;
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mPreDegrees = mCurDegrees = angle(event);
                    mInProgress = true;
                    mListener.onRotateBegin(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress && event.getPointerCount() >= 2) {
                    // The turn since the last move, folded into -180..180, so crossing the
                    // negative x axis does not jump by 360 degrees.
                    float delta = angle(event) - mCurDegrees;
                    delta -= 360f * Math.round(delta / 360f);
                    mCurDegrees += delta;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInProgress) {
                    mInProgress = false;
                    mListener.onRotateEnd(this);
                }
                break;
        }
        return true;
    }
}
