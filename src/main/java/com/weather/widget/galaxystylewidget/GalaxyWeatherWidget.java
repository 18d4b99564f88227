package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock;

import app.click.ClickListener;

/**
 * The galaxy-style weather widget: a weather clock whose tap opens the weather screen and then
 * redraws the widget that host shows.
 */
public class GalaxyWeatherWidget extends LiuDigtalClock {
    public LiuDigtalClock host;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        host = this;
        setOnClickListener(new ClickListener(this, 0));
    }
}
