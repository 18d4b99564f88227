package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.base.WallpaperStore;
import app.flags.TimeChangeNotifier;
import app.flags.UiUtils;
import app.launcher.task.ObjectHelper;
import timechange.TimeChangeListener;
import weather.forecast.ClockTickRunnable;
import weather.forecast.ForecastUpdateTask;
import weather.forecast.WeatherData;
import weather.forecast.WeatherInfo;

import launcher.launcher.note.R;

/**
 * Base of the weather clocks: inflates the layout a subclass names, shows the time, the date and
 * the temperature in it, follows the clock, and opens the weather screen on tap.
 */
public class LiuDigtalClock extends FrameLayout implements TimeChangeListener, View.OnClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    public int mLightColor = 0xFFFFFFFF;
    public int mDarkColor = 0xFF000000;
    protected TextView mTime;
    protected TextView mCalendar;
    protected TextView mTemperature;
    protected ImageView mWeatherIcon;

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutResourcesID(), this, true);
        initViews();
        updateTextColor(mLightColor);
        updateTime();
    }

    public int getLayoutResourcesID() {
        return R.layout.parallax_beach_weather_widget;
    }

    public void initViews() {
        mTime = findViewById(R.id.digital_clock_time);
        mCalendar = findViewById(R.id.digital_clock_calendar);
        mTemperature = findViewById(R.id.digital_clock_temperature);
        mWeatherIcon = findViewById(R.id.digital_clock_weather_icon);
        setOnClickListener(this);
    }

    public boolean isSupportChangeTextColor() {
        return false;
    }

    public boolean supportChangeTypeface() {
        return true;
    }

    public boolean is24HourFormat() {
        return android.text.format.DateFormat.is24HourFormat(getContext());
    }

    /** Tints the weather icon with color when show is true, and clears the tint otherwise. */
    public void setWeatherIconColorFilter(boolean show, int color) {
        if (mWeatherIcon == null) return;
        if (show) {
            mWeatherIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            mWeatherIcon.clearColorFilter();
        }
    }

    /** Colours the texts, for the clocks that allow it, and the weather icon. */
    public void updateTextColor(int color) {
        if (isSupportChangeTextColor()) {
            for (TextView text : new TextView[] {mTime, mCalendar, mTemperature}) {
                if (text != null) text.setTextColor(color);
            }
        }
        setWeatherIconColorFilter(true, color);
    }

    public void updateTime() {
        Date now = new Date();
        if (mTime != null) {
            mTime.setText(new SimpleDateFormat(is24HourFormat() ? "HH:mm" : "h:mm", Locale.getDefault()).format(now));
        }
        if (mCalendar != null) {
            mCalendar.setText(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now));
        }
    }

    /** Shows the weather screen's last answer (ForecastUpdateTask): its temperature and its icon. */
    public void updateWeather() {
        String cached = WidgetWeatherActivity.readWeatherData(getContext());
        if (cached == null) return;
        try {
            post(new ForecastUpdateTask(this, new WeatherData[] {WallpaperStore.parseWeather(cached)},
                    WidgetWeatherActivity.parseWeather(cached, null), System.currentTimeMillis()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The weather screen cached a new answer or another unit: the clock shows it. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && (key.startsWith(WidgetWeatherActivity.PREF_CACHE) || key.equals(WidgetWeatherActivity.PREF_UNIT))) {
            updateWeather();
        }
    }

    @Override
    public void onClick(View v) {
        WidgetWeatherActivity.start(getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeNotifier.register(getContext(), this);
        PreferenceManager.getDefaultSharedPreferences(getContext()).registerOnSharedPreferenceChangeListener(this);
        updateTime();
        updateWeather();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeNotifier.unregister(this);
        PreferenceManager.getDefaultSharedPreferences(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onTimeTick() {
        post(new ClockTickRunnable(this));
    }

    @Override
    public void onTimeChange() {
        updateTime();
    }

    @Override
    public void onDateChange() {
        updateTime();
    }

    @Override
    public void removeSecondUpdate() {
    }

    /** The clock app's alarm list, or null when no app on the device shows it. */
    public static Intent getClockIntent(Context context) {
        Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    /** A tap on the time opens the clock app, if there is one. */
    public static void onClockClick(LiuDigtalClock clock, View v) {
        Intent intent = getClockIntent(clock.getContext());
        if (intent != null) {
            UiUtils.startActivitySafely(clock.getContext(), intent);
        }
    }

    /** A tap on the weather opens the weather screen. */
    public static void onWeatherClick(LiuDigtalClock clock, View v) {
        clock.onClick(v);
    }

    /** Whether the weather icon shows the live weather's own icon. */
    public boolean userLiveWeatherIcon;
    /** Whether the text colour follows the wallpaper rather than a fixed light or dark choice. */
    public boolean mWeatherColorModeIsAuto = true;

    public void setWeatherColorModeIsAuto(boolean auto) {
        mWeatherColorModeIsAuto = auto;
    }

    /** The time's format, as updateTime writes it: 24-hour when the device uses it. */
    public static SimpleDateFormat getTimeFormat(LiuDigtalClock clock) {
        return new SimpleDateFormat(clock.is24HourFormat() ? "HH:mm" : "h:mm", Locale.getDefault());
    }

    /** Today's date, as updateTime writes it. */
    public static String getCalendarText(LiuDigtalClock clock) {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(new Date());
    }

    /** The fixed text colour when it does not follow the wallpaper: dark when true, else light. */
    public boolean mDarkTextColor;
    /** The weather last applied to the clock, or null before any. */
    public WeatherInfo mLiveWeather;

    public static boolean isAutoTextColor(LiuDigtalClock clock) {
        return clock.mWeatherColorModeIsAuto;
    }

    public static boolean isDarkTextColor(LiuDigtalClock clock) {
        return !clock.mWeatherColorModeIsAuto && clock.mDarkTextColor;
    }

    public static boolean isLightTextColor(LiuDigtalClock clock) {
        return !clock.mWeatherColorModeIsAuto && !clock.mDarkTextColor;
    }

    public static WeatherInfo getLiveWeather(LiuDigtalClock clock) {
        return clock.mLiveWeather;
    }

    public static Context getAppContext(LiuDigtalClock clock) {
        return clock.getContext().getApplicationContext();
    }

    /** Shows the icon iconRes in the weather icon. */
    public void updateImageColor(int iconRes) {
        if (mWeatherIcon != null) mWeatherIcon.setImageResource(iconRes);
    }

    /** What the clock shows, drawn into a bitmap of its size (1x1 before it is laid out). */
    public static Bitmap toBitmap(LiuDigtalClock clock) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(clock.getWidth(), 1), Math.max(clock.getHeight(), 1), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Posted by DeferredAction: recolours the clock's texts and weather icon with color. */
    public static void refresh(LiuDigtalClock clock, int color) {
        clock.updateTextColor(color);
    }

    /** Whether clocks take their text colour from the wallpaper's palette on each tick. */
    public static boolean needChangeColorByWallpaper;

    public TextView getClockTimeTv() {
        return mTime;
    }

    public TextView getCalendarTv() {
        return mCalendar;
    }

    /** Tints the weather icon again with the clock's light colour and shows the weather's icon (f_2 18). */
    public static void updateIcons(LiuDigtalClock clock) {
        clock.setWeatherIconColorFilter(true, clock.mLightColor);
        new ObjectHelper(13, clock, new androidx.palette.graphics.Palette[1]).back(null);
    }

    /** Posted by ForecastUpdateTask: keeps data as the live weather, shows w's current temperature in the unit the weather screen picked, and its icon. */
    public static void applyWeatherData(LiuDigtalClock clock, weather.forecast.WeatherData w, WeatherInfo data, long timeMillis) {
        clock.mLiveWeather = data;
        if (clock.mTemperature != null) {
            double celsius = Double.parseDouble(w.current.temperature);
            boolean fahrenheit = "f".equals(PreferenceManager.getDefaultSharedPreferences(clock.getContext())
                    .getString(WidgetWeatherActivity.PREF_UNIT, "c"));
            clock.mTemperature.setText(Math.round(fahrenheit ? celsius * 9 / 5 + 32 : celsius) + "°");
        }
        updateIcons(clock);
    }

    /** With the text colour on auto, the clock takes the text colour that reads on the wallpaper's palette (palettes[0]; DispatchTask's default kind). */
    public static void applyPalettes(LiuDigtalClock clock, androidx.palette.graphics.Palette[] palettes) {
        androidx.palette.graphics.Palette.Swatch swatch = palettes[0] == null ? null : palettes[0].getDominantSwatch();
        if (swatch != null && isAutoTextColor(clock)) {
            clock.updateTextColor(swatch.getBodyTextColor());
        }
    }
}
