package app.util;

import android.util.Log;

/** The usage-time log: one line a screen event (type 1 resume, 2 pause) with the time spent. */
public final class ResultBase {
    private ResultBase() {
    }

    public static void logActivityEvent(int type, String className, long time, long duration) {
        Log.d("UseTime", (type == 1 ? "resume " : "pause ") + className + " at " + time + ", " + duration + " ms");
    }
}
