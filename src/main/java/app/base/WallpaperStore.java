package app.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.bumptech.glide.o_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import weather.forecast.CurrentWeatherData;
import weather.forecast.DailyForecast;
import weather.forecast.HourlyForecast;
import weather.forecast.WeatherData;

/**
 * Storage places and screen facts shared by the theme and wallpaper store; requests to the
 * content servers and the parsing of what they answer; the font the user picked for the launcher's own text.
 */
public final class WallpaperStore {

    /** Folder of the store's wallpapers, set from the external files folder by the store host. */
    public static String wallpaperDir;

    /**
     * The weather server's base address (ending in '/'). It is not in the source: a run names it
     * with the system property "weather.server"; unset, no weather is requested.
     */
    public static String weatherServer = System.getProperty("weather.server");

    private WallpaperStore() {
    }

    /** Height of the system navigation bar in pixels, 0 where the platform has none. */
    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The body of a page, sent with the bundle's entries as request headers. */
    public static String requestPage(Bundle headers, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, String.valueOf(headers.get(key)));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The weather answer for a location, from the weather server. */
    public static String requestWeather(String location) throws IOException {
        if (weatherServer == null) throw new IOException("no weather server is set");
        return requestPage(new Bundle(), weatherServer + "weather.json?q=" + java.net.URLEncoder.encode(location, "UTF-8"));
    }

    /** The condition code of the server as the slot of WeatherData's icon tables; 48 when unknown. */
    static String slot(String code) {
        Object slot = WeatherData.getCodeMap().get(code);
        return slot == null ? "48" : (String) slot;
    }

    /**
     * Reads a weather answer: {"city", "updateTime", "current": {"temp", "code", "main",
     * "description"}, "hourly": [{"time" (seconds), "temp", "code", "icon"}], "daily": [{"time",
     * "high", "low", "code", "icon"}], "alerts": [...]}; temperatures in degrees Celsius, codes as
     * WeatherData's code map names them.
     */
    public static WeatherData parseWeather(String json) throws Exception {
        JSONObject root = new JSONObject(json);
        WeatherData data = new WeatherData();
        data.city = root.optString("city", null);
        data.updateTime = root.optString("updateTime", null);
        JSONObject current = root.optJSONObject("current");
        if (current != null) {
            CurrentWeatherData now = data.current;
            now.temperature = current.optString("temp", null);
            now.code = slot(current.optString("code"));
            now.mainText = current.optString("main", null);
            now.description = current.optString("description", null);
        }
        JSONArray hourly = root.optJSONArray("hourly");
        data.getHourlyCache().value = hourly;
        for (int i = 0; hourly != null && i < hourly.length(); i++) {
            JSONObject h = hourly.getJSONObject(i);
            HourlyForecast hour = new HourlyForecast();
            hour.timeSeconds = h.getLong("time");
            hour.temp = h.optString("temp", null);
            hour.code = slot(h.optString("code"));
            hour.icon = h.optString("icon", null);
            data.hourlyList.add(hour);
        }
        JSONArray daily = root.optJSONArray("daily");
        o_2 dailyCache = data.getDailyCache();
        dailyCache.c = daily;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; daily != null && i < daily.length(); i++) {
            JSONObject d = daily.getJSONObject(i);
            DailyForecast day = new DailyForecast();
            calendar.setTimeInMillis(d.getLong("time") * 1000L);
            day.dayName = WeatherData.weekNames[calendar.get(Calendar.DAY_OF_WEEK)];
            day.highTemp = d.optString("high", null);
            day.lowTemp = d.optString("low", null);
            day.code = slot(d.optString("code"));
            day.iconName = d.optString("icon", null);
            data.dailyList.add(day);
        }
        data.getAlertCache().c = root.optJSONArray("alerts");
        if (data.updateTime == null) {
            data.updateTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        }
        return data;
    }

    /** A byte count for people: "512 B", "1.5 KB", "20.0 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.getDefault(), "%.1f %s", size, units[unit]);
    }

    /** The picked font file as a typeface, or null while none is picked or the file is gone. */
    public static Typeface getTypefaceFromPref(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_typeface_path", null);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC) picked with that font. */
    public static int getTypefaceStyleFromPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_typeface_style", Typeface.NORMAL);
    }

    /** The file name in the app's cache folder, or null while nothing is saved there. */
    public static File getCacheFile(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        return file.isFile() ? file : null;
    }

    /** The whole text of file, as UTF-8, or null when it can't be read. */
    public static String readFile(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Lays a blurred copy of the bitmap behind the view: scaled down to 1/16 and drawn back up smoothed. */
    public static void applyBlur(android.graphics.Bitmap bitmap, android.view.View view) {
        android.graphics.Bitmap small = android.graphics.Bitmap.createScaledBitmap(bitmap,
                Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true);
        android.graphics.drawable.BitmapDrawable blurred = new android.graphics.drawable.BitmapDrawable(view.getResources(), small);
        blurred.setFilterBitmap(true);
        view.setBackground(blurred);
    }

    /** Folder of the wallpapers the user cropped or picked in the store, full size. */
    public static String cacheDir;

    /** Folder of their ".png" thumbnails, which the local wallpaper page lists. */
    static String thumbnailDir() {
        return cacheDir + "thumbnail/";
    }

    /** Saves a thumbnail under the name; an existing one is kept unless overwrite is set. */
    public static void saveBitmap(String name, android.graphics.Bitmap bitmap, boolean overwrite) {
        File file = new File(thumbnailDir(), name);
        if (bitmap == null || (file.exists() && !overwrite)) {
            return;
        }
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Paths of the saved thumbnails, newest first. */
    public static java.util.ArrayList<String> listWallpaperPaths() {
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        File[] files = new File(thumbnailDir()).listFiles((dir, name) -> name.endsWith(".png"));
        if (files != null) {
            java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }

    public static java.util.ArrayList<String> getItems() {
        return listWallpaperPaths();
    }

    /** Deletes a full-size wallpaper of the cache folder. */
    public static void deleteJpg(String name) {
        new File(cacheDir, name).delete();
    }

    /** Deletes a thumbnail. */
    public static void deletePng(String name) {
        new File(thumbnailDir(), name).delete();
    }

    /** Points cacheDir at the "local" folder beside the store's wallpapers and makes the folders. */
    public static void init() {
        if (wallpaperDir != null) {
            cacheDir = wallpaperDir + "local/";
            new File(thumbnailDir()).mkdirs();
        }
    }

    /** The catalogue the store downloaded last, or null while there is none. */
    public static String loadWallpaperJson() {
        File file = new File(wallpaperDir + "wallpapers.json");
        try (InputStream in = new java.io.FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads the catalogue: [{"id", "name", "category", "tags": [...], "enabled" (true when
     * absent), "url", "image_url" (url when absent), "thumbnail_url"}]; a broken answer gives the
     * entries read so far.
     */
    public static java.util.ArrayList<model.WallpaperData> parseWallpapers(String json) {
        java.util.ArrayList<model.WallpaperData> list = new java.util.ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                model.WallpaperData data = new model.WallpaperData();
                data.id = o.optString("id");
                data.name = o.optString("name");
                data.category = o.optString("category");
                JSONArray tags = o.optJSONArray("tags");
                for (int t = 0; tags != null && t < tags.length(); t++) {
                    data.tags.add(tags.getString(t));
                }
                data.enabled = o.optBoolean("enabled", true);
                data.url = o.optString("url");
                data.imageUrl = o.optString("image_url", data.url);
                data.thumbnailUrl = o.optString("thumbnail_url");
                list.add(data);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Writes text as UTF-8 to the cache file name, where getCacheFile reads it; failures are ignored. */
    public static void saveToFile(Context context, String text, String name) {
        try {
            java.nio.file.Files.write(new File(context.getCacheDir(), name).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Deletes the file or folder at path with everything in it. */
    public static void deletePath(String path) {
        com.lib.request.PrefUtils.Companion.deleteDir(new File(path));
    }

    /** Saves the bitmap as a JPEG at path, making its folder; failures are ignored. */
    public static void save(android.graphics.Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
