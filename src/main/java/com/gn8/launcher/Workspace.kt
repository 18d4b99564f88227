package com.gn8.launcher

import android.os.Handler
import android.view.ScaleGestureDetector
import rotation.AppConfig
import shove.ResultBase
import com.gn8.launcher.gesture.RotateGestureDetector
import com.gn8.launcher.gesture.ShoveGestureDetector

class Workspace {
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var mPreSpan = 0f
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // State 6 marks a two-finger gesture in progress; every end callback resets it to 0.
            mTouchState = 6
            mPreSpan = detector.currentSpan
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            mTouchState = 0
            val deltaSpan = detector.currentSpan - mPreSpan
            // The span must change by more than 200 px to count. Spreading apart gives gesture 6,
            // pinching gives 5, and anything within ±200 is ignored.
            if (deltaSpan > 200f) {
                handleTwoFingersGesture(6)
            } else if (deltaSpan < -200f) {
                handleTwoFingersGesture(5)
            }

            super.onScaleEnd(detector)
        }
    }

    inner class RotateListener : AppConfig() {
        private var mPreDegrees = 0f
        override fun onRotateBegin(detector: RotateGestureDetector) {
            mTouchState = 6
            mPreDegrees = detector.getPreDegrees()
        }

        override fun onRotateEnd(detector: RotateGestureDetector) {
            mTouchState = 0
            val deltaDegree = detector.getCurDegrees() - mPreDegrees
            // The rotation must exceed 15 degrees either way. Positive gives 13, negative gives
            // 12.
            if (deltaDegree > 15f) {
                handleTwoFingersGesture(13)
            } else if (deltaDegree < -15f) {
                handleTwoFingersGesture(12)
            }
        }
    }

    inner class ShoveListener : ResultBase() {
        private var mPrePixels = 0f
        override fun onShoveBegin(detector: ShoveGestureDetector) {
            mTouchState = 6
            mPrePixels = detector.prevAverageY
        }

        override fun onShoveEnd(detector: ShoveGestureDetector) {
            mTouchState = 0
            val deltaPixels = detector.currAverageY - mPrePixels
            // This compares the average Y of the pointers. Moving more than 200 px down gives 11,
            // moving more than 200 px up gives 10.
            if (deltaPixels > 200f) {
                handleTwoFingersGesture(11)
            } else if (deltaPixels < -200f) {
                handleTwoFingersGesture(10)
            }
        }
    }

    inner class DeferredWidgetRefresh(val mInfos: ArrayList<LauncherAppWidgetInfo>, private val mHost: LauncherAppWidgetHost) :
        Runnable {
        private var mRefreshPending = true
        /**
         * The no-argument Handler binds to the constructing thread's Looper, so this object must
         * be created on a thread that has one.
         */
        private val mHandler = Handler()

        /**
         * This runs on whichever comes first, a provider change or the 10 s timeout. Both hooks
         * are removed here, and mRefreshPending makes any later trigger a no-op.
         */
        override fun run() {
            mHost.removeProviderChangeListener(this)
            mHandler.removeCallbacks(this)
            if (!mRefreshPending) return
            mRefreshPending = false
            mapOverItems(false, ItemMapper(this, 3))
        }

        init {
            mHost.addProviderChangeListener(this)
            mHandler.postDelayed(this, 10000L)
        }
    }

    companion object {
        fun getInfos(refresh: DeferredWidgetRefresh): ArrayList<LauncherAppWidgetInfo> {
            return refresh.mInfos
        }
    }
}
