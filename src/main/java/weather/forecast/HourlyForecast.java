/*
 * One hour's forecast; timeSeconds holds seconds, so toString multiplies by 1000 for Date, e.g. 60
 * becomes 60000 ms.
 */
package weather.forecast;

import java.util.Date;

public final class HourlyForecast {
    public String temp;
    public long timeSeconds;
    public String code;
    public String icon;

    @Override
    public final String toString() {
        return "HourData{code='" + code + "', icon='" + icon + "', temp='" + temp + "', dateTimes='" + new Date(timeSeconds * 1000L) + '\'' + '}';
    }

}
