/*
 * Starts WidgetWeatherActivity against a local WeatherServer and waits for loading to finish
 * before reading its views. The first test checks the city, the current temperature and the
 * forecast rows, then switches to Fahrenheit. It then stops the server and starts a fresh
 * activity, which should still show the last forecast in the picked unit and toast that weather is
 * unavailable. The second test serves a file that isn't JSON and checks that loading ends with the
 * spinner hidden and the same toast shown.
 */
package com.weather.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.base.WallpaperStore;
import java.io.File;
import java.nio.file.Files;
import launcher.launcher.note.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import weather.server.WeatherServer;

/** The weather screen: the server's forecast in the picked unit; the last answer stays when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class WidgetWeatherActivityTest {

    /**
     * Polls loading up to 200 times at 25 ms, about 5 s, idling the main looper so that results
     * posted there are applied. On time-out it returns with loading still true, which the callers'
     * assertions then catch.
     */
    static WidgetWeatherActivity startAndWait() throws InterruptedException {
        WidgetWeatherActivity activity = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        for (int i = 0; i < 200 && activity.loading; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static String text(WidgetWeatherActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheForecastInThePickedUnitAndKeepsItWhenTheServerFails() throws Exception {
        WeatherServer server = new WeatherServer(new File("stubs/weather/server/files"));
        // A static field, so it is set before the activity is built and starts its load.
        WallpaperStore.weatherServer = server.baseUrl();
        WidgetWeatherActivity activity = startAndWait();
        assertEquals("Springfield", text(activity, R.id.weather_city));
        assertEquals("21°", text(activity, R.id.weather_current_temp));
        assertEquals(6, ((ViewGroup) activity.findViewById(R.id.weather_hourly)).getChildCount());
        assertEquals(5, ((ViewGroup) activity.findViewById(R.id.weather_daily)).getChildCount());

        activity.findViewById(R.id.weather_unit_f).performClick();
        // 21 °C × 9/5 + 32 = 69.8, shown rounded as 70°.
        assertEquals("70°", text(activity, R.id.weather_current_temp));

        server.close();
        WidgetWeatherActivity again = startAndWait();
        // A new activity still shows 70°, so both the last forecast and the Fahrenheit choice
        // outlive the first activity.
        assertEquals("70°", text(again, R.id.weather_current_temp));
        assertEquals(again.getString(R.string.weather_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAnswerThatIsNoForecastStopsTheLoadingAndSaysSo() throws Exception {
        File served = Files.createTempDirectory("weather").toFile();
        Files.write(new File(served, "weather.json").toPath(), "not json".getBytes());
        WallpaperStore.weatherServer = new WeatherServer(served).baseUrl();
        WidgetWeatherActivity activity = startAndWait();
        assertFalse(activity.loading);
        assertEquals(View.GONE, activity.findViewById(R.id.weather_loading).getVisibility());
        assertEquals(activity.getString(R.string.weather_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
