package rotation;

import com.gn8.launcher.gesture.RotateGestureDetector;

/**
 * Listener of a RotateGestureDetector: told when a two-finger rotation begins and ends.
 */
public class AppConfig {
    public void onRotateBegin(RotateGestureDetector detector) {
    }

    public void onRotateEnd(RotateGestureDetector detector) {
    }
}
