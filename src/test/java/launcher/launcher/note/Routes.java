package launcher.launcher.note;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.gn8.launcher.Launcher;
import org.robolectric.Robolectric;

/**
 * The routes a user takes from the home screen to each screen that {@code -Dstart.screen=NAME} names
 * (the README lists the names). Each route goes through the app's own views and code: taps, long-presses,
 * drags and gestures on the launcher; the host's part is only to start the activity that the app asked for.
 */
final class Routes {
    private Routes() {}

    static Activity open(String screen, Launcher launcher) throws Exception {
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
            case "widgets": // overview panel, then its widgets button: the widgets tray
                open("overview", launcher);
                click(launcher, R.id.widget_button);
                return launcher;
            case "widget": // the tray's first widget, the digital clock, tapped: placed on the home screen
                open("widgets", launcher);
                ((android.view.ViewGroup) launcher.findViewById(R.id.widgets_list)).getChildAt(0).performClick();
                idle();
                return launcher;
            case "iconshape": // settings, then Icons > Icon shape
                return openPreference(open("settings", launcher), "pref_icon_shape");
            case "iconshape_home": { // icon shape: taps the circle, goes back, then home again
                Activity shapes = open("iconshape", launcher);
                androidx.recyclerview.widget.RecyclerView grid = shapes.findViewById(R.id.shape_list);
                grid.findViewHolderForAdapterPosition(0).itemView.performClick();
                idle();
                shapes.finish();
                return backHome(launcher);
            }
            case "prime": // overview panel, then its Prime button: the Prime purchase screen
                open("overview", launcher);
                click(launcher, R.id.prime_button);
                return next(launcher);
            case "prime_buy": // the Prime screen's one-time purchase tapped: Google Play is asked
            case "prime_year": { // the yearly plan tapped instead
                Activity prime = open("prime", launcher);
                click(prime, screen.equals("prime_buy") ? R.id.one_time_buy_container : R.id.year_sub_container);
                return prime;
            }
            default:
                throw new IllegalArgumentException("no route to screen '" + screen + "'; README lists the names");
        }
    }

    /** Taps the preference with this key on a settings screen and starts what it asks for. */
    static Activity openPreference(Activity settings, String key) throws Exception {
        androidx.preference.PreferenceFragmentCompat page = (androidx.preference.PreferenceFragmentCompat)
                ((androidx.appcompat.app.AppCompatActivity) settings).getSupportFragmentManager().getFragments().get(0);
        page.findPreference(key).performClick();
        idle();
        return next(settings);
    }

    /** The user comes back to the home screen (the host restarts the launcher's activity) and it binds again. */
    static Activity backHome(Launcher launcher) throws Exception {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(launcher);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return launcher;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the host does, the activity that the app asked for last. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) throw new IllegalStateException("no activity was started: " + intent);
        Activity started = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        idle();
        return started;
    }
}
