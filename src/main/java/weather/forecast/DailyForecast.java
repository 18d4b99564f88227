/*
 * Mutable holder for one day's forecast; toString renders a pipe-separated line in which date is
 * always the literal 0 and text the literal null.
 */
package weather.forecast;

public final class DailyForecast {

    public String highTemp;
    public String lowTemp;
    public String dayName;
    public String code;
    public String iconName;

    @Override
    public final String toString() {
        return "|date:0|code:" +
                this.code +
                "|text:null|high:" +
                this.highTemp +
                "|low:" +
                this.lowTemp +
                "|day:" +
                this.dayName +
                "|icon:" +
                this.iconName;
    }

}
