package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.preference.PreferenceManager;
import com.gn8.launcher.setting.SettingsActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Desktop gestures: each swipe or two-finger move past its threshold runs the action chosen for it in the settings. */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceGestureTest {
    private Launcher launcher;

    @Before
    public void startLauncher() {
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("pref_gesture_pinch_in", "5")               // app drawer
                .putString("pref_gesture_pinch_out", "9")              // overview
                .putString("pref_gesture_two_fingers_rotate_cw", "10") // recents
                .putString("pref_gesture_two_fingers_down", "4")       // launcher settings
                .commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /**
     * Moves two fingers from (a0, a1) to (b0, b1) in ten steps over the workspace, then waits out the
     * 800 ms in which the launcher drops a further gesture (it reads the wall clock).
     */
    private void twoFingers(float[] a0, float[] a1, float[] b0, float[] b1) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        dispatch(down, MotionEvent.ACTION_DOWN, a0);
        dispatch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a0, a1);
        for (int i = 1; i <= 10; i++) {
            float t = i / 10f;
            dispatch(down, MotionEvent.ACTION_MOVE, lerp(a0, b0, t), lerp(a1, b1, t));
        }
        dispatch(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), b0, b1);
        dispatch(down, MotionEvent.ACTION_UP, b0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(850);
    }

    /** One finger from a to b in ten steps, then past the debounce. */
    private void swipe(float[] a, float[] b) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        dispatch(down, MotionEvent.ACTION_DOWN, a);
        for (int i = 1; i <= 10; i++) {
            dispatch(down, MotionEvent.ACTION_MOVE, lerp(a, b, i / 10f));
        }
        dispatch(down, MotionEvent.ACTION_UP, b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(850);
    }

    private static float[] lerp(float[] a, float[] b, float t) {
        return new float[] {a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t};
    }

    private void dispatch(long downTime, int action, float[]... points) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        MotionEvent ev = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, points.length, props, coords,
                0, 0, 1f, 1f, 0, 0, 0, 0);
        launcher.mWorkspace.dispatchTouchEvent(ev);
        ev.recycle();
    }

    private static float[] at(float x, float y) {
        return new float[] {x, y};
    }

    @Test
    public void twoFingerGesturesRunTheirChosenActions() throws Exception {
        twoFingers(at(100, 600), at(600, 600), at(300, 600), at(400, 600)); // pinch in by 400 px
        assertEquals(Launcher.State.APPS, Launcher.mState);
        launcher.showWorkspace(null, false);

        twoFingers(at(300, 600), at(400, 600), at(100, 600), at(600, 600)); // pinch out
        assertEquals(Launcher.State.OVERVIEW, Launcher.mState);
        launcher.showWorkspace(null, false);

        twoFingers(at(200, 700), at(500, 700), at(200, 400), at(500, 400)); // both fingers up by 300 px: default "1", hidden apps
        assertEquals(HideAppsShowActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        twoFingers(at(200, 400), at(500, 400), at(200, 700), at(500, 700)); // both fingers down by 300 px
        assertEquals(SettingsActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        twoFingers(at(200, 600), at(500, 600), at(275, 470), at(425, 730)); // turned 60 degrees clockwise
        Intent recents = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.android.systemui.recent.action.TOGGLE_RECENTS", recents.getAction());

        swipe(at(360, 900), at(360, 500)); // one finger up: default "5", the app drawer
        assertEquals(Launcher.State.APPS, Launcher.mState);
    }

    @Test
    public void movesWithinTheThresholdsAreIgnored() throws Exception {
        twoFingers(at(100, 600), at(600, 600), at(175, 600), at(525, 600)); // pinch in by 150 px
        twoFingers(at(200, 400), at(500, 400), at(200, 550), at(500, 550)); // down by 150 px
        twoFingers(at(200, 600), at(500, 600), at(202, 587), at(498, 613)); // turned 10 degrees
        swipe(at(360, 900), at(360, 750)); // one finger up by 150 px
        assertEquals(Launcher.State.WORKSPACE, Launcher.mState);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
