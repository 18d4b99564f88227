package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import launcher.launcher.note.R;

/**
 * The weather clock of a downloaded compose style: it starts empty, the compose clock adds the
 * style's views, then initViews finds the time, date, temperature and weather icon among them.
 * In a compose clock layout (weather_view) it finds them among its children once inflated; there
 * the weather icon is digital_clock_weather.
 */
public class CustomInspectLiuDigitalClock extends LiuDigtalClock {
    public ImageView weatherIconIv;

    public CustomInspectLiuDigitalClock(Context context) {
        super(context, null);
    }

    public CustomInspectLiuDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.custom_inspect_clock;
    }

    @Override
    public void initViews() {
        super.initViews();
        if (mWeatherIcon == null) mWeatherIcon = findViewById(R.id.digital_clock_weather);
        weatherIconIv = mWeatherIcon;
    }
}
