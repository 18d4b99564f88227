package launcher.launcher.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.gn8.launcher.Launcher;
import java.time.Duration;
import org.robolectric.Robolectric;

/**
 * The routes a user takes from the home screen to each screen that {@code -Dstart.screen=NAME} names
 * (the README lists the names). Each route goes through the app's own views and code: taps, long-presses,
 * drags and gestures on the launcher; the host's part is only to start the activity that the app asked for.
 */
public final class Routes {
    private Routes() {}

    public static Activity open(String screen, Launcher launcher) throws Exception {
        switch (screen) {
            case "home":
                return launcher;
            case "overview": // what gesture action 9 opens
                launcher.showOverviewMode(false);
                idle();
                return launcher;
            case "settings":
                open("overview", launcher);
                click(launcher, R.id.settings_button);
                return next(launcher);
            case "drag": // long-press Mail and move it down a little: the drop-target bar shows
                drag(launcher, label(launcher, "Mail"));
                moveTo(launcher, cellCenter(launcher, 2, 1));
                return launcher;
            case "drop": // Mail onto the empty cell (1, 3), then Music to the right edge and onto the new page
                drag(launcher, label(launcher, "Mail"));
                moveTo(launcher, cellCenter(launcher, 1, 3));
                release(launcher);
                drag(launcher, label(launcher, "Music"));
                moveTo(launcher, new int[] {launcher.mWorkspace.getWidth() - 10, cellCenter(launcher, 0, 2)[1]});
                moveTo(launcher, cellCenter(launcher, 1, 1));
                release(launcher);
                return launcher;
            case "folder": // Maps dropped on Music makes a folder there; a tap on the folder opens it
                drag(launcher, label(launcher, "Maps"));
                moveTo(launcher, cellCenter(launcher, 0, 1));
                release(launcher);
                label(launcher, "Folder").performClick();
                idle();
                return launcher;
            case "editinfo": // long-press Mail and let go: its quick action "Edit" opens the editor
                drag(launcher, label(launcher, "Mail"));
                release(launcher);
                launcher.mWorkspace.mQuickAction.getContentView().performClick();
                idle();
                return next(launcher);
            case "drawerdrop": // the app drawer (what a swipe up opens), then Maps long-pressed and dropped on cell (2, 2)
                launcher.showAppsView(false, false);
                idle();
                drag(launcher, drawerIcon(launcher, "Maps"));
                moveTo(launcher, cellCenter(launcher, 2, 2));
                release(launcher);
                return launcher;
            case "uninstall": // Clock onto the bar's Uninstall button: the system's uninstall screen is asked for
                drag(launcher, label(launcher, "Clock"));
                moveTo(launcher, cellCenter(launcher, 1, 1));
                moveTo(launcher, center(launcher, launcher.findViewById(R.id.uninstall_target_text)));
                release(launcher);
                System.out.println("Started: " + shadowOf(launcher).peekNextStartedActivity());
                return launcher;
            default:
                throw new IllegalArgumentException("no route to screen '" + screen + "'; README lists the names");
        }
    }

    private static long sDownTime;
    private static int[] sFinger;

    /** The icon on the home screen with that label. */
    public static View label(Launcher launcher, String label) {
        View[] found = new View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (info != null && label.contentEquals(info.title)) found[0] = view;
            return found[0] != null;
        });
        return found[0];
    }

    /** The drawer's icon with that label. */
    public static View drawerIcon(Launcher launcher, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        launcher.mAppsView.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The centre of a view in the drag layer. */
    public static int[] center(Launcher launcher, View v) {
        int[] c = new int[2];
        launcher.getDragLayer().getDescendantCoordRelativeToSelf(v, c);
        return new int[] {c[0] + v.getWidth() / 2, c[1] + v.getHeight() / 2};
    }

    /** The centre of cell (x, y) of the page shown, in the drag layer. */
    public static int[] cellCenter(Launcher launcher, int x, int y) {
        int[] c = center(launcher, launcher.mWorkspace);
        int w = launcher.mWorkspace.getWidth() / 4;
        int h = launcher.mWorkspace.getHeight() / 5;
        return new int[] {c[0] - launcher.mWorkspace.getWidth() / 2 + x * w + w / 2, c[1] - launcher.mWorkspace.getHeight() / 2 + y * h + h / 2};
    }

    /** Puts a finger on the view and holds it there past the long-press timeout. */
    public static void drag(Launcher launcher, View v) {
        sDownTime = SystemClock.uptimeMillis();
        sFinger = center(launcher, v);
        touch(launcher, MotionEvent.ACTION_DOWN, sFinger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Moves the finger to the point in ten steps, then holds it there for a moment. */
    public static void moveTo(Launcher launcher, int[] to) {
        int[] from = sFinger;
        for (int i = 1; i <= 10; i++) {
            sFinger = new int[] {from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10};
            touch(launcher, MotionEvent.ACTION_MOVE, sFinger);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void release(Launcher launcher) {
        touch(launcher, MotionEvent.ACTION_UP, sFinger);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void touch(Launcher launcher, int action, int[] at) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        MotionEvent ev = MotionEvent.obtain(sDownTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the host does, the activity that the app asked for last. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) throw new IllegalStateException("no activity was started: " + intent);
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return started;
    }
}
