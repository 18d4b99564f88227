/*
 * Places the parallax weather widget from the tray in a running launcher and follows it through
 * cached weather, a style change and a second launcher start. find walks the workspace for a host
 * whose first child is a ParallaxWeatherView and fails the test when none is there. Weather
 * reaches the widget through the default shared preferences entry weather_cache_, written once
 * before launch and again while the widget is shown. The style sheet is handed the widget
 * directly, and its pick must survive a fresh Launcher.
 */
package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppWidgetHostView;
import com.gn8.launcher.LauncherAppWidgetInfo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import launcher.launcher.note.R;
import launcher.launcher.note.StartApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The parallax weather widget, placed from the tray, keeps the style stored for it. */
@RunWith(RobolectricTestRunner.class)
public class ParallaxWeatherViewTest {

    private static ParallaxWeatherView find(Launcher launcher) {
        ParallaxWeatherView[] found = new ParallaxWeatherView[1];
        launcher.mWorkspace.mapOverItems(false, (view, info) -> {
            if (view instanceof LauncherAppWidgetHostView && ((ViewGroup) view).getChildAt(0) instanceof ParallaxWeatherView) {
                found[0] = (ParallaxWeatherView) ((ViewGroup) view).getChildAt(0);
            }
            return false;
        });
        assertNotNull("the parallax weather widget is on the home screen", found[0]);
        return found[0];
    }

    @Test
    public void placedWidgetShowsTheTimeKeepsItsStyleAndOpensTheWeather() throws Exception {
        // The weather screen's last answer, for the default location.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("weather_cache_", "{\"city\": \"Lisbon\", \"current\": {\"temp\": \"21.6\", \"code\": \"sunny\"}}").commit();
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(launcher);
        // Takes the time before placing so the later check can accept either side of a minute
        // change.
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String before = time.format(new Date());
        launcher.findViewById(R.id.widget_button).performClick();
        ViewGroup list = launcher.findViewById(R.id.widgets_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // Clicks each tray cell named "Walking weather".
            if ("Walking weather".contentEquals(((TextView) cell.findViewById(R.id.widget_name)).getText())) cell.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();

        ParallaxWeatherView widget = find(launcher);
        ParallaxBeachWeatherWidgetView clock = (ParallaxBeachWeatherWidgetView) widget.getChildAt(0);
        String shown = ((TextView) clock.findViewById(R.id.digital_clock_time)).getText().toString();
        // Passes if the shown time matches the time taken before placement or the time after it;
        // the shown text is the failure message.
        assertTrue(shown, shown.equals(before) || shown.equals(time.format(new Date())));
        // Checks the default style's time text colour.
        assertEquals(0xffffcd60, ((TextView) clock.findViewById(R.id.digital_clock_time)).getCurrentTextColor());
        // The cached temperature 21.6 must show rounded, as "22°".
        assertEquals("22°", ((TextView) clock.findViewById(R.id.digital_clock_temperature)).getText().toString());
        // The weather screen caches a new answer: the placed card shows it, with its icon.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                .putString("weather_cache_", "{\"city\": \"Lisbon\", \"current\": {\"temp\": \"8\", \"code\": \"501\"}}").commit();
        shadowOf(Looper.getMainLooper()).idle();
        // The new answer, temperature "8" and code "501", must show as "8°" with the
        // weather_icon_showers drawable.
        assertEquals("8°", ((TextView) clock.findViewById(R.id.digital_clock_temperature)).getText().toString());
        assertEquals(R.drawable.weather_icon_showers, shadowOf(((android.widget.ImageView) clock.findViewById(R.id.digital_clock_weather_icon)).getDrawable()).getCreatedFromResId());
        // The widget's own id must equal the id of the LauncherAppWidgetInfo tagged on its host,
        // the id under which its style is stored.
        assertEquals((int) ((LauncherAppWidgetInfo) ((View) widget.getParent()).getTag()).id, widget.widgetId);

        // The style sheet of its edit action: the space style is picked, shown, stored and shown again on the next start.
        ParallaxWeatherWidgetBottomDialogFragment sheet = new ParallaxWeatherWidgetBottomDialogFragment();
        sheet.parallaxWeatherWidgetView = widget;
        sheet.show(launcher.getSupportFragmentManager(), "widget_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView styles = sheet.requireView().findViewById(R.id.rv);
        // Lays the list out by hand at 720 by 2000 so that the holder at position 8 exists;
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        styles.layout(0, 0, 720, 2000);
        // Position 8 is the ninth style, which matches the key suffix 9 checked next.
        styles.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.iv).performClick();
        assertEquals("parallax_weather_key_9", widget.type);
        // The colour is read from the widget's current first child rather than the earlier clock
        // reference.
        assertEquals(0xff8476e4, ((ParallaxBeachWeatherWidgetView) widget.getChildAt(0)).mDarkColor);
        // A new Launcher rebuilds the workspace from stored state, so the restored widget must
        // carry the same type.
        Launcher next = Robolectric.buildActivity(Launcher.class).setup().get();
        StartApp.waitForHomeScreen(next);
        ParallaxWeatherView restored = find(next);
        assertEquals("parallax_weather_key_9", restored.type);
        assertNotNull(restored.getChildAt(0).findViewById(R.id.digital_clock_time));

        // Tapping the restored widget's content must start the weather screen.
        restored.getChildAt(0).performClick();
        Intent started = shadowOf(next).getNextStartedActivity();
        assertEquals("com.weather.widget.WidgetWeatherActivity", started.getComponent().getClassName());
    }
}
