package com.weather.widget;

import android.content.Context;
import android.widget.ImageView;

import launcher.launcher.note.R;

/**
 * The weather clock of a downloaded compose style: it starts empty, the compose clock adds the
 * style's views, then initViews finds the time, date, temperature and weather icon among them.
 */
public class CustomInspectLiuDigitalClock extends LiuDigtalClock {
    public ImageView weatherIconIv;

    public CustomInspectLiuDigitalClock(Context context) {
        super(context, null);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.custom_inspect_clock;
    }

    @Override
    public void initViews() {
        super.initViews();
        weatherIconIv = mWeatherIcon;
    }
}
