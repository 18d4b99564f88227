/*
 * Runnable that captures a clock view, a weather array, an info object and a timestamp. When run,
 * it passes only the first array element to LiuDigtalClock.applyWeatherData and skips that call
 * when the element is null.
 */
package weather.forecast;

import com.weather.widget.LiuDigtalClock;

public final class ForecastUpdateTask implements Runnable {
    public final LiuDigtalClock clockView;
    public final WeatherData[] forecasts;
    public final WeatherInfo data;
    public final long timeMillis;

    public ForecastUpdateTask(LiuDigtalClock clockView,
                              WeatherData[] ww,
                              WeatherInfo data,
                              long timeMillis
    ) {

        this.clockView = clockView;
        this.forecasts = ww;
        this.data = data;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void run() {
        // Any exception is swallowed so the run ends quietly, including the index error from an
        // empty array.
        try {
            WeatherData w = this.forecasts[0];
            if (w != null) {
                LiuDigtalClock.applyWeatherData(this.clockView, w, this.data, this.timeMillis);
            }
        } catch (Exception ignored) {
        }
    }

}
