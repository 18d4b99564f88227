/*
 * Container for one weather result, plus static tables that turn three-digit condition code
 * strings into drawables. getCodeMap maps a code to an index string between 3 and 47, which fits
 * the 49-slot arrays from getIconRes, getAnimRes and getLineRes; each array is built on first use.
 * Instances carry current conditions, hourly and daily lists, and three cache objects that the
 * getters recreate if a field was cleared. E.g. "800" maps to "32", which selects
 * weather_icon_sunny, weather_svg_day_anim and weather_icon_sunny_line.
 */
package weather.forecast;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;

import model.CacheEntry;

public final class WeatherData {
    /**
     * Each table stays null until its getter first runs, so read them through getIconRes,
     * getLineRes and getAnimRes, never directly.
     */
    public static int[] iconRes;
    public static int[] lineRes;
    public static int[] animRes;

    /**
     * Index 0 is empty so day numbers 1–7 index directly, 1 giving Sun and 7 giving Sat.
     */
    public static final String[] weekNames = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    /**
     * Raw map from code strings to index strings; it stays empty until getCodeMap fills it.
     */
    public static final HashMap codeMap = new HashMap();

    public String updateTime;
    public String city;

    /**
     * The public cache fields can be replaced or set to null from outside, so the getters below
     * rebuild a missing one.
     */
    public CacheEntry hourlyCache;
    public com.bumptech.glide.o_2 dailyCache;
    public com.android.billingclient.api.b alertCache;
    public final CurrentWeatherData current;
    public final ArrayList hourlyList;
    public final ArrayList dailyList;

    public WeatherData() {
        // Eager creation means a fresh instance never needs the getters' fallback.
        this.hourlyCache = new CacheEntry(10, false);
        this.dailyCache = new com.bumptech.glide.o_2(13);
        this.alertCache = new com.android.billingclient.api.b(10);

        CurrentWeatherData info = new CurrentWeatherData();
        // Code "48" selects weather_unknow, weather_icon_unknow and weather_icon_unknow_line in
        // the three tables, so a fresh instance shows an unknown condition.
        info.code = "48";
        this.current = info;
        this.hourlyList = new ArrayList();
        this.dailyList = new ArrayList();
    }

    // 映射表
    public static HashMap getCodeMap() {
        // The map is filled only while empty, so the first call performs 53 puts and later calls
        // return the same map. get returns null for any code not listed here, such as "599".
        if (codeMap.size() == 0) {
            codeMap.put("200", "3");
            codeMap.put("201", "4");
            codeMap.put("202", "45");
            codeMap.put("211", "47");
            codeMap.put("212", "47");
            codeMap.put("221", "37");
            codeMap.put("230", "38");
            codeMap.put("231", "39");
            codeMap.put("232", "39");
            codeMap.put("300", "11");
            codeMap.put("301", "9");
            codeMap.put("302", "12");
            codeMap.put("310", "12");
            codeMap.put("311", "12");
            codeMap.put("312", "12");
            codeMap.put("313", "8");
            codeMap.put("314", "9");
            codeMap.put("321", "40");
            // Codes 321 and 500–504 share index 40, and 511 and 520–531 share 8; iconRes shows
            // both as weather_icon_showers.
            codeMap.put("500", "40");
            codeMap.put("501", "40");
            codeMap.put("502", "40");
            codeMap.put("503", "40");
            codeMap.put("504", "40");
            codeMap.put("511", "8");
            codeMap.put("520", "8");
            codeMap.put("521", "8");
            codeMap.put("522", "8");
            codeMap.put("531", "8");
            codeMap.put("600", "14");
            codeMap.put("601", "13");
            codeMap.put("602", "43");
            codeMap.put("611", "18");
            codeMap.put("612", "5");
            codeMap.put("615", "5");
            codeMap.put("616", "5");
            codeMap.put("620", "14");
            codeMap.put("621", "46");
            codeMap.put("622", "43");
            // Codes 701–781 mostly fold into 19, which is dust in iconRes and foggy in animRes;
            // 711, 721 and 741 keep their own indexes 22, 21 and 20.
            codeMap.put("701", "19");
            codeMap.put("711", "22");
            codeMap.put("721", "21");
            codeMap.put("731", "19");
            codeMap.put("741", "20");
            codeMap.put("751", "19");
            codeMap.put("761", "19");
            codeMap.put("762", "19");
            codeMap.put("771", "19");
            codeMap.put("781", "19");
            // "801" maps to 30, which iconRes shows as weather_icon_partly_cloudy; 802–804 share
            // 34, also partly cloudy.
            codeMap.put("800", "32");
            codeMap.put("801", "30");
            codeMap.put("802", "34");
            codeMap.put("803", "34");
            codeMap.put("804", "34");
        }
        return codeMap;
    }

    public static int[] getIconRes() {
        // Every slot 0–48 gets a drawable, so any mapped index resolves, while an index outside
        // 0–48 throws ArrayIndexOutOfBoundsException. Slot 48 is written twice and keeps the later
        // weather_unknow.
        if (iconRes == null) {
            iconRes = new int[49];
            iconRes[48] = R.drawable.weather_icon_not_available;
            iconRes[44] = R.drawable.weather_icon_not_available;
            // Slots 0, 1 and 2 share the unknown icon with slot 48.
            iconRes[0] = R.drawable.weather_unknow;
            iconRes[1] = R.drawable.weather_unknow;
            iconRes[2] = R.drawable.weather_unknow;
            iconRes[48] = R.drawable.weather_unknow;
            iconRes[3] = R.drawable.weather_icon_thunderstorms;
            iconRes[4] = R.drawable.weather_icon_thunderstorms;
            iconRes[45] = R.drawable.weather_icon_thunderstorms;
            iconRes[47] = R.drawable.weather_icon_thunderstorms;
            iconRes[5] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[6] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[7] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[11] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[12] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[14] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[18] = R.drawable.weather_icon_mixed_rain_and_snow;
            iconRes[8] = R.drawable.weather_icon_showers;
            iconRes[9] = R.drawable.weather_icon_showers;
            iconRes[40] = R.drawable.weather_icon_showers;
            iconRes[13] = R.drawable.weather_icon_light_snow;
            iconRes[15] = R.drawable.weather_icon_light_snow;
            iconRes[16] = R.drawable.weather_icon_light_snow;
            iconRes[42] = R.drawable.weather_icon_light_snow;
            iconRes[41] = R.drawable.weather_icon_heavy_snow;
            iconRes[43] = R.drawable.weather_icon_heavy_snow;
            iconRes[46] = R.drawable.weather_icon_heavy_snow;
            iconRes[17] = R.drawable.weather_icon_hail;
            iconRes[35] = R.drawable.weather_icon_hail;
            iconRes[10] = R.drawable.weather_icon_hail;
            iconRes[19] = R.drawable.weather_icon_dust;
            iconRes[20] = R.drawable.weather_icon_foggy;
            iconRes[21] = R.drawable.weather_icon_haze;
            iconRes[22] = R.drawable.weather_icon_smoky;
            iconRes[23] = R.drawable.weather_icon_windy;
            iconRes[24] = R.drawable.weather_icon_windy;
            iconRes[25] = R.drawable.weather_icon_cold;
            iconRes[32] = R.drawable.weather_icon_sunny;
            iconRes[36] = R.drawable.weather_icon_sunny;
            iconRes[30] = R.drawable.weather_icon_partly_cloudy;
            iconRes[34] = R.drawable.weather_icon_partly_cloudy;
            iconRes[27] = R.drawable.weather_icon_cloudy_night;
            iconRes[29] = R.drawable.weather_icon_cloudy_night;
            iconRes[33] = R.drawable.weather_icon_cloudy_night;
            iconRes[37] = R.drawable.weather_icon_isolated_thunderstorms;
            iconRes[38] = R.drawable.weather_icon_isolated_thunderstorms;
            iconRes[39] = R.drawable.weather_icon_scattered_thunderstorms;
            iconRes[31] = R.drawable.weather_icon_clear_night;
            iconRes[26] = R.drawable.weather_icon_cloudy;
            iconRes[28] = R.drawable.weather_icon_cloudy;
        }
        return iconRes;
    }

    public static int[] getAnimRes() {
        // The table has the same 49 slots as iconRes, but its entries are chosen on their own.
        // Slot 25 is weather_icon_cold in iconRes but weather_svg_day_anim here, and slot 44 is
        // not-available there but weather_svg_cloudy_day_3_anim here, so edit each table on its
        // own terms.
        if (animRes == null) {
            animRes = new int[49];
            animRes[48] = R.drawable.weather_icon_unknow;
            animRes[0] = R.drawable.weather_icon_unknow;
            animRes[1] = R.drawable.weather_icon_unknow;
            animRes[2] = R.drawable.weather_icon_unknow;
            animRes[48] = R.drawable.weather_icon_unknow;
            animRes[3] = R.drawable.weather_svg_thunderstorms_anim;
            animRes[4] = R.drawable.weather_svg_thunderstorms_anim;
            animRes[45] = R.drawable.weather_svg_thunderstorms_anim;
            animRes[47] = R.drawable.weather_svg_thunderstorms_anim;
            animRes[5] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            animRes[6] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            animRes[7] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            animRes[14] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            animRes[18] = R.drawable.weather_svg_mixed_rain_and_snow_anim;
            animRes[8] = R.drawable.weather_svg_rain_6_anim;
            animRes[9] = R.drawable.weather_svg_rain_6_anim;
            animRes[40] = R.drawable.weather_svg_rain_6_anim;
            // Unlike iconRes, slots 11 and 12 use a rain animation rather than the mixed
            // rain-and-snow one.
            animRes[11] = R.drawable.weather_svg_rain_1_anim;
            animRes[12] = R.drawable.weather_svg_rain_1_anim;
            animRes[13] = R.drawable.weather_svg_snow_1_anim;
            animRes[15] = R.drawable.weather_svg_snow_1_anim;
            animRes[16] = R.drawable.weather_svg_snow_1_anim;
            animRes[42] = R.drawable.weather_svg_snow_1_anim;
            animRes[41] = R.drawable.weather_svg_snow_5_anim;
            animRes[43] = R.drawable.weather_svg_snow_5_anim;
            animRes[46] = R.drawable.weather_svg_snow_5_anim;
            animRes[17] = R.drawable.weather_svg_rain_7_anim;
            animRes[35] = R.drawable.weather_svg_rain_7_anim;
            animRes[10] = R.drawable.weather_svg_rain_7_anim;
            animRes[19] = R.drawable.weather_svg_foggy_anim;
            animRes[20] = R.drawable.weather_svg_foggy_anim;
            animRes[21] = R.drawable.weather_svg_foggy_anim;
            animRes[22] = R.drawable.weather_svg_foggy_anim;
            animRes[23] = R.drawable.weather_svg_wink_anim;
            animRes[24] = R.drawable.weather_svg_wink_anim;
            animRes[25] = R.drawable.weather_svg_day_anim;
            animRes[32] = R.drawable.weather_svg_day_anim;
            animRes[36] = R.drawable.weather_svg_day_anim;
            animRes[30] = R.drawable.weather_svg_cloudy_day_3_anim;
            animRes[34] = R.drawable.weather_svg_cloudy_day_3_anim;
            animRes[44] = R.drawable.weather_svg_cloudy_day_3_anim;
            animRes[27] = R.drawable.weather_svg_cloudy_night_1_anim;
            animRes[29] = R.drawable.weather_svg_cloudy_night_1_anim;
            animRes[33] = R.drawable.weather_svg_cloudy_night_1_anim;
            animRes[37] = R.drawable.weather_svg_scattered_thunder_anim;
            animRes[38] = R.drawable.weather_svg_scattered_thunder_anim;
            animRes[39] = R.drawable.weather_svg_scattered_thunder_anim;
            animRes[31] = R.drawable.weather_svg_night_anim;
            animRes[26] = R.drawable.weather_svg_cloudy_anim;
            animRes[28] = R.drawable.weather_svg_cloudy_anim;
        }
        return animRes;
    }

    public static int[] getLineRes() {
        // Every slot 0–48 is assigned; slot 48 first gets weather_null_line and is then
        // overwritten with weather_icon_unknow_line, so the null line is never returned.
        if (lineRes == null) {
            lineRes = new int[49];
            lineRes[48] = R.drawable.weather_null_line;
            lineRes[0] = R.drawable.weather_icon_unknow_line;
            lineRes[1] = R.drawable.weather_icon_unknow_line;
            lineRes[2] = R.drawable.weather_icon_unknow_line;
            lineRes[48] = R.drawable.weather_icon_unknow_line;
            lineRes[3] = R.drawable.weather_icon_thunderstorms_line;
            lineRes[4] = R.drawable.weather_icon_thunderstorms_line;
            lineRes[45] = R.drawable.weather_icon_thunderstorms_line;
            lineRes[47] = R.drawable.weather_icon_thunderstorms_line;
            lineRes[5] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            lineRes[6] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            lineRes[7] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            lineRes[14] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            lineRes[18] = R.drawable.weather_icon_mixed_rain_and_snow_line;
            lineRes[8] = R.drawable.weather_icon_showers_line;
            lineRes[9] = R.drawable.weather_icon_showers_line;
            lineRes[40] = R.drawable.weather_icon_showers_line;
            // Slots 11 and 12 get a scattered-showers line, separate from the showers line of
            // slots 8, 9 and 40.
            lineRes[11] = R.drawable.weather_icon_scattered_showers_line;
            lineRes[12] = R.drawable.weather_icon_scattered_showers_line;
            lineRes[13] = R.drawable.weather_icon_light_snow_line;
            lineRes[15] = R.drawable.weather_icon_light_snow_line;
            lineRes[16] = R.drawable.weather_icon_light_snow_line;
            lineRes[42] = R.drawable.weather_icon_light_snow_line;
            lineRes[41] = R.drawable.weather_icon_heavy_snow_line;
            lineRes[43] = R.drawable.weather_icon_heavy_snow_line;
            lineRes[46] = R.drawable.weather_icon_heavy_snow_line;
            lineRes[17] = R.drawable.weather_icon_hail_line;
            lineRes[35] = R.drawable.weather_icon_hail_line;
            lineRes[10] = R.drawable.weather_icon_hail_line;
            lineRes[19] = R.drawable.weather_icon_foggy_line;
            lineRes[20] = R.drawable.weather_icon_foggy_line;
            // Slot 21 uses the smoky line, while iconRes gives it haze.
            lineRes[21] = R.drawable.weather_icon_smoky_line;
            lineRes[22] = R.drawable.weather_icon_smoky_line;
            lineRes[23] = R.drawable.weather_icon_windy_line;
            lineRes[24] = R.drawable.weather_icon_windy_line;
            // Slot 25 shares the sunny line with slots 32 and 36, as in animRes rather than
            // iconRes.
            lineRes[25] = R.drawable.weather_icon_sunny_line;
            lineRes[32] = R.drawable.weather_icon_sunny_line;
            lineRes[36] = R.drawable.weather_icon_sunny_line;
            lineRes[30] = R.drawable.weather_icon_partly_cloudy_line;
            lineRes[34] = R.drawable.weather_icon_partly_cloudy_line;
            lineRes[44] = R.drawable.weather_icon_partly_cloudy_line;
            lineRes[27] = R.drawable.weather_icon_cloudy_night_line;
            lineRes[29] = R.drawable.weather_icon_cloudy_night_line;
            lineRes[33] = R.drawable.weather_icon_cloudy_night_line;
            lineRes[37] = R.drawable.weather_icon_scattered_thunderstorms_line;
            lineRes[38] = R.drawable.weather_icon_scattered_thunderstorms_line;
            lineRes[39] = R.drawable.weather_icon_scattered_thunderstorms_line;
            lineRes[31] = R.drawable.weather_icon_clear_night_line;
            lineRes[26] = R.drawable.weather_icon_cloudy_line;
            lineRes[28] = R.drawable.weather_icon_cloudy_line;
        }
        return lineRes;
    }


    public final com.bumptech.glide.o_2 getDailyCache() {
        // If the field was set to null, it is rebuilt with the constructor's argument 13, so
        // callers always get a non-null cache; keep both arguments in step.
        if (this.dailyCache == null) {
            this.dailyCache = new com.bumptech.glide.o_2(13);
        }
        return this.dailyCache;
    }

    public final com.android.billingclient.api.b getAlertCache() {
        // Same lazy rebuild, with the constructor's argument 10.
        if (this.alertCache == null) {
            this.alertCache = new com.android.billingclient.api.b(10);
        }
        return this.alertCache;
    }

    public final CacheEntry getHourlyCache() {
        // Same lazy rebuild with the constructor's arguments; WebPageTask reads value from the
        // result, so it must not be null.
        if (this.hourlyCache == null) {
            this.hourlyCache = new CacheEntry(10, false);
        }
        return this.hourlyCache;
    }

    @Override
    public final String toString() {
        // Reads the three cache fields directly, not through the getters, so each must be non-null
        // here; the speed, pressure, distance and temperature parts are fixed literals.
        return "|speed:null|pressure:null|distance:null|temperature:null" + this.hourlyCache.toString() + this.dailyCache.toString() + this.alertCache.toString() + this.current.toString() + this.hourlyList.toString() + this.dailyList.toString();
    }

}
