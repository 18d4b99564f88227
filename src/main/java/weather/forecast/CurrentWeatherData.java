/*
 * Mutable holder for current conditions; toString builds a pipe-separated key:value line whose
 * date part is always the literal null.
 */
package weather.forecast;

public final class CurrentWeatherData {
    public int index;
    public String temperature;
    public String code;
    public String mainText;
    public String description;

    @Override
    public final String toString() {
        return "|date:null|temp:" + this.temperature + "|code:" + this.code + "|main:" + this.mainText + "|des:" + this.description;
    }

}
