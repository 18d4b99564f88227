/*
 * Touch listener that feeds every event on the view to a ScaleGestureDetector and returns true, so
 * the view consumes each gesture and keeps getting its later events.
 */
package app.jalrovik;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.galnerel.edit.studio.MainActivity;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector detector;

    public ScaleTouchListener(ScaleGestureDetector scaleGestureDetector) {
        this.detector = scaleGestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = MainActivity.DEFAULT_FLAG;
        this.detector.onTouchEvent(motionEvent);
        return true;
    }
}
