/*
 * Runs the launcher and checks the compose clock widget three ways. The first test places the
 * clock from the tray and checks its default layout. It then seeds a cached style list, opens the
 * style sheet bound to that clock, and taps the second style. The clock, its stored type and its
 * layout must all switch to compose_clock_4. The second test uses Routes to pick apps through the
 * clock and restart, then counts the apps kept. The third writes cached weather answers and checks
 * which drawable resource the weather icon was made from.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHostView;
import com.lib.request.PrefUtils;
import launcher.launcher.note.R;
import launcher.launcher.note.Routes;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The compose clock placed from the tray draws its default style; a built-in style picked in its sheet redraws it and is kept; its weather icon follows the weather. */
@RunWith(RobolectricTestRunner.class)
public class ComposeClockStyleTest {

    @Test
    public void placedClockTakesAStylePickedInItsSheet() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        // The tray's second cell is expected to place the compose clock.
        launcher.findViewById(R.id.widget_button).performClick();
        ((ViewGroup) launcher.findViewById(R.id.widgets_list)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ComposeClockWeatherWidgetView[] found = new ComposeClockWeatherWidgetView[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && ((ViewGroup) view).getChildAt(0) instanceof ComposeClockWeatherWidgetView) {
                found[0] = (ComposeClockWeatherWidgetView) ((ViewGroup) view).getChildAt(0);
            }
            return false;
        });
        ComposeClockWeatherWidgetView clock = found[0];
        // The default style's layout must contain the clock_view_hands view.
        assertNotNull(clock.findViewById(R.id.clock_view_hands));

        // Caches a style list with two nodes and empty resources; compose_clock_4 is the second
        // node, so it sits at adapter position 1.
        PrefUtils.Companion.saveCache(launcher, "compose_clock", "{\"version\":\"1\",\"nodes\":["
                + "{\"name\":\"compose_clock_1\",\"resources\":{}},{\"name\":\"compose_clock_4\",\"resources\":{}}]}");
        ComposeClockWeatherBottomDialogFragment sheet = new ComposeClockWeatherBottomDialogFragment();
        // The placed clock is handed to the sheet before it is shown, and the pick is expected to
        // reach that view.
        sheet.composeWidgetView = clock;
        sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = sheet.requireView().findViewById(R.id.rv);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so
        // position 1 must be laid out after the idle above.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("compose_clock_4", clock.getWidgetType());
        // The type is also stored under the widget id, where later instances can read it back.
        assertEquals("compose_clock_4", ColorWidgetBean.Companion.getWidgetType(launcher, clock.widgetId));
        // The digital_week_wk view must appear once the new style's layout replaces the default
        // one.
        assertNotNull(clock.findViewById(R.id.digital_week_wk));
    }

    @Test
    public void appsPickedThroughTheClocksAppsActionStayAfterARestart() throws Exception {
        StartApp.installExampleApps(org.robolectric.RuntimeEnvironment.getApplication());
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        Launcher again = (Launcher) Routes.open("compose_clock_apps_pick", launcher); // Maps and Music, then a restart
        // Two apps are expected in the free-style picker of the clock reached after the restart.
        assertEquals(2, Routes.composeClock(again).getFreeStyleWrapView().freeStyleWidgetView.appPicker.selectedApps.size());
    }

    @Test
    public void weatherIconFollowsTheWeatherScreensAnswer() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        Routes.open("compose_clock", launcher);
        android.widget.ImageView icon = Routes.composeClock(launcher).findViewById(R.id.digital_clock_weather);
        // Each pair holds a cached weather code and the drawable entry name expected for it; for
        // example, "601" must give weather_icon_light_snow.
        for (String[] answer : new String[][] {{"601", "weather_icon_light_snow"}, {"211", "weather_icon_thunderstorms"}}) {
            // commit writes synchronously; the widget is expected to react to the preference
            // change once the looper is idled.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                    .putString("weather_cache_", "{\"current\": {\"temp\": \"-3\", \"code\": \"" + answer[0] + "\"}}").commit();
            shadowOf(Looper.getMainLooper()).idle();
            // getCreatedFromResId gives the resource the icon drawable was made from, and that
            // resource's entry name is compared with the expected name.
            assertEquals(answer[1], launcher.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()));
        }
    }
}
