package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gn8.launcher.LauncherApplication;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.WallpaperStore;
import launcher.launcher.note.R;
import weather.forecast.ActivityClickListener;
import weather.forecast.AsyncResultListener;
import weather.forecast.DailyForecast;
import weather.forecast.HourlyForecast;
import weather.forecast.WeatherData;
import weather.forecast.WeatherInfo;
import weather.forecast.WebPageTask;

/**
 * The weather screen: the current conditions, the hourly and the daily forecast of the weather
 * server, in the unit the user picks; the refresh button asks the server again. The last answer
 * is kept, so the screen shows it at once the next time.
 */
public class WidgetWeatherActivity extends AppCompatActivity implements AsyncResultListener {
    static final String PREF_UNIT = "weather_unit";
    static final String PREF_LOCATION = "weather_location";
    static final String PREF_CACHE = "weather_cache_";

    public WeatherData weatherData;
    public boolean loading;
    public String locationKey;
    public View refreshIcon;
    public Animation spinAnimation;
    public View loadingView;
    public final ForecastAdapter adapter = new ForecastAdapter();
    /** Message 105 carries weather data read elsewhere to the screen. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 105 && msg.obj instanceof WeatherData) {
                showWeather((WeatherData) msg.obj, WidgetWeatherActivity.this);
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, WidgetWeatherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The last answer the server gave for a location, or null. */
    public static String getCachedWeather(String locationKey) {
        return PreferenceManager.getDefaultSharedPreferences(LauncherApplication.getContext())
                .getString(PREF_CACHE + locationKey, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        locationKey = prefs.getString(PREF_LOCATION, "");
        loadingView = findViewById(R.id.weather_loading);
        refreshIcon = findViewById(R.id.weather_refresh);
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(800);
        spinAnimation.setRepeatCount(Animation.INFINITE);
        refreshIcon.setOnClickListener(v -> fetchWeather());

        RadioGroup units = findViewById(R.id.weather_unit_group);
        units.check("f".equals(prefs.getString(PREF_UNIT, "c")) ? R.id.weather_unit_f : R.id.weather_unit_c);
        // The unit is stored as the button is checked, then its click redraws the forecast.
        units.setOnCheckedChangeListener((group, checkedId) -> prefs.edit()
                .putString(PREF_UNIT, checkedId == R.id.weather_unit_f ? "f" : "c").apply());
        findViewById(R.id.weather_unit_c).setOnClickListener(new ActivityClickListener(this, 0));
        findViewById(R.id.weather_unit_f).setOnClickListener(new ActivityClickListener(this, 1));

        String cached = getCachedWeather(locationKey);
        if (cached != null) {
            try {
                showWeather(WallpaperStore.parseWeather(cached), this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fetchWeather();
    }

    /** Asks the weather server for the location; the answer comes back through the listener. */
    public void fetchWeather() {
        loading = true;
        loadingView.setVisibility(View.VISIBLE);
        refreshIcon.startAnimation(spinAnimation);
        WebPageTask task = new WebPageTask();
        task.requestType = 102;
        task.listenerRef = new WeakReference<>(this);
        task.execute((Object[]) new String[] {locationKey});
    }

    void stopLoading() {
        loading = false;
        loadingView.setVisibility(View.GONE);
        refreshIcon.clearAnimation();
    }

    @Override
    public void asyncRequestSuccess(String content, int requestType) {
        stopLoading();
        try {
            WeatherData data = WallpaperStore.parseWeather(content);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(PREF_CACHE + locationKey, content).apply();
            showWeather(data, this);
        } catch (Exception e) {
            asyncRequestError(e);
        }
    }

    @Override
    public void asyncRequestError(Exception error) {
        stopLoading();
        Toast.makeText(this, R.string.weather_unavailable, Toast.LENGTH_SHORT).show();
    }

    public void showWeather(WeatherData data, Context context) {
        weatherData = data;
        adapter.notifyChanged();
    }

    /** A temperature in degrees Celsius as the unit the user picked shows it. */
    String formatTemp(String celsius) {
        if (celsius == null) return "--";
        double c = Double.parseDouble(celsius);
        boolean fahrenheit = "f".equals(PreferenceManager.getDefaultSharedPreferences(this).getString(PREF_UNIT, "c"));
        return Math.round(fahrenheit ? c * 9 / 5 + 32 : c) + "°";
    }

    static int icon(String slot) {
        return WeatherData.getIconRes()[Integer.parseInt(slot)];
    }

    /** Draws weatherData into the screen's views. */
    public final class ForecastAdapter {
        public void notifyChanged() {
            WeatherData data = weatherData;
            if (data == null) return;
            ((TextView) findViewById(R.id.weather_city)).setText(data.city);
            ((TextView) findViewById(R.id.weather_update_time)).setText(getString(R.string.weather_updated, data.updateTime));
            ((ImageView) findViewById(R.id.weather_current_icon)).setImageResource(icon(data.current.code));
            ((TextView) findViewById(R.id.weather_current_temp)).setText(formatTemp(data.current.temperature));
            ((TextView) findViewById(R.id.weather_current_desc)).setText(data.current.description);

            LayoutInflater inflater = getLayoutInflater();
            ViewGroup hourly = findViewById(R.id.weather_hourly);
            hourly.removeAllViews();
            SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            for (Object o : data.hourlyList) {
                HourlyForecast hour = (HourlyForecast) o;
                View item = inflater.inflate(R.layout.weather_forecast_item, hourly, false);
                ((TextView) item.findViewById(R.id.forecast_label)).setText(hourFormat.format(new Date(hour.timeSeconds * 1000L)));
                ((ImageView) item.findViewById(R.id.forecast_icon)).setImageResource(icon(hour.code));
                ((TextView) item.findViewById(R.id.forecast_temp)).setText(formatTemp(hour.temp));
                hourly.addView(item);
            }
            ViewGroup daily = findViewById(R.id.weather_daily);
            daily.removeAllViews();
            for (Object o : data.dailyList) {
                DailyForecast day = (DailyForecast) o;
                View item = inflater.inflate(R.layout.weather_forecast_item, daily, false);
                ((TextView) item.findViewById(R.id.forecast_label)).setText(day.dayName);
                ((ImageView) item.findViewById(R.id.forecast_icon)).setImageResource(icon(day.code));
                ((TextView) item.findViewById(R.id.forecast_temp)).setText(
                        formatTemp(day.lowTemp) + " / " + formatTemp(day.highTemp));
                daily.addView(item);
            }
        }
    }

    /** The last answer the server gave for the location picked on this screen, or null. */
    public static String readWeatherData(Context context) {
        return getCachedWeather(PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_LOCATION, ""));
    }

    /** The weather in content, written into info (a new one when null); null when there is none. */
    public static WeatherInfo parseWeather(String content, WeatherInfo info) {
        try {
            WeatherData data = WallpaperStore.parseWeather(content);
            WeatherInfo result = info != null ? info : new WeatherInfo();
            result.iconIndex = Integer.parseInt(data.current.code);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /** A weather widget's tap: opens the weather screen. */
    public static void handleWidgetClick(LiuDigtalClock widget) {
        start(widget.getContext());
    }

    /** Redraws a weather widget with the last weather. */
    public static void updateWidget(LiuDigtalClock widget) {
        widget.updateWeather();
    }
    /** 1 while the held weather is being redrawn after a refresh click. */
    public int loadState;

    /** The chosen city and its last update time, which a cached weather read takes over. */
    public WeatherData cityInfo = new WeatherData();
}
