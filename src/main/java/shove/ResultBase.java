package shove;

import com.gn8.launcher.gesture.ShoveGestureDetector;

/**
 * Listener of a ShoveGestureDetector: told when a two-finger vertical push begins and ends.
 */
public class ResultBase {
    public void onShoveBegin(ShoveGestureDetector detector) {
    }

    public void onShoveEnd(ShoveGestureDetector detector) {
    }
}
