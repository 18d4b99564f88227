/*
 * Style 7 weather clock. The base constructor calls getLayoutResourcesID to inflate this clock's
 * own layout, and the weather icon the base finds is also kept as weatherIconIv.
 */
package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import launcher.launcher.note.R;

/** The weather clock of style 7: its weather icon is an SVGImageView. */
public class LiuDigtalClock7 extends LiuDigtalClock {
    public ImageView weatherIconIv;

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResourcesID() {
        return R.layout.liu_digital_clock7;
    }

    @Override
    public void initViews() {
        super.initViews();
        weatherIconIv = mWeatherIcon;
    }
}
