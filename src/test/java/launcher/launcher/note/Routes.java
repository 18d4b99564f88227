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
            case "flip": // the tray's flip clock tapped: placed on the home screen
                return placeFromTray(launcher, R.string.flip_widget_label);
            case "flip_config": // the placed flip clock's edit action (what its quick action calls): its settings sheet
                open("flip", launcher);
                ((com.gn8.launcher.flip.FlipWidgetView) inWidget(launcher, R.id.flip_widget)).openFlipWidgetConfig();
                idle();
                return launcher;
            case "search_widget": // the tray's search bar tapped: placed on the home screen
                return placeFromTray(launcher, "Search");
            case "search_widget_tap": // the placed search bar tapped: the search screen
                open("search_widget", launcher);
                inWidget(launcher, R.id.search_widget_bar).performClick();
                idle();
                return next(launcher);
            case "parallax_weather": // the tray's parallax weather widget tapped: placed on the home screen
                return placeFromTray(launcher, "Walking weather");
            case "parallax_weather_style": { // its edit action's style sheet (what the quick action opens), the space style tapped
                open("parallax_weather", launcher);
                com.gn8.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment sheet =
                        new com.gn8.launcher.widget.custom.ParallaxWeatherWidgetBottomDialogFragment();
                android.view.View clock = inWidget(launcher, R.id.digital_clock_time);
                while (!(clock instanceof com.gn8.launcher.widget.custom.ParallaxWeatherView)) clock = (android.view.View) clock.getParent();
                sheet.parallaxWeatherWidgetView = (com.gn8.launcher.widget.custom.ParallaxWeatherView) clock;
                sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
                idle();
                androidx.recyclerview.widget.RecyclerView styles = sheet.requireView().findViewById(R.id.rv);
                styles.measure(0, 0);
                styles.layout(0, 0, 720, 2000);
                styles.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.iv).performClick();
                idle();
                return launcher;
            }
            case "samsung_clock": // the tray's Samsung clock tapped: placed on the home screen
                return placeFromTray(launcher, R.string.samsung_clock_label);
            default:
                throw new IllegalArgumentException("no route to screen '" + screen + "'; README lists the names");
        }
    }

    /** The view with this id inside a widget on the home screen (a widget host view is its own id namespace). */
    static android.view.View inWidget(Launcher launcher, int id) {
        android.view.View[] found = new android.view.View[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (found[0] == null && view instanceof com.gn8.launcher.LauncherAppWidgetHostView) found[0] = view.findViewById(id);
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the widgets tray and taps the widget with this label: it is placed on the home screen. */
    static Activity placeFromTray(Launcher launcher, Object label) throws Exception {
        open("widgets", launcher);
        String name = label instanceof Integer ? launcher.getString((Integer) label) : (String) label;
        android.view.ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View cell = list.getChildAt(i);
            if (name.contentEquals(((android.widget.TextView) cell.findViewById(R.id.widget_name)).getText())) {
                cell.performClick();
                idle();
                return launcher;
            }
        }
        throw new IllegalStateException("the tray lists no " + name);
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
