package weather;

import com.weather.widget.WidgetWeatherActivity;

/** Loads the cached weather of an activity's location off the main thread (TaskRunner's default kind). */
public final class WeatherLoader {
    public final WidgetWeatherActivity activity;

    public WeatherLoader(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
