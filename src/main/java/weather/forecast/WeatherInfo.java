package weather.forecast;

/**
 * One weather reading as a clock shows it: the slot of its icon in WeatherData's icon table.
 */
public final class WeatherInfo {
    public int iconIndex;

    public int getIconRes() {
        return WeatherData.getIconRes()[iconIndex];
    }
}
