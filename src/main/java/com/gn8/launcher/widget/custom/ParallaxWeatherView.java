package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gn8.launcher.ItemInfo;

/**
 * The parallax weather widget on the home screen: holds one ParallaxBeachWeatherWidgetView in the
 * style stored for this widget, and swaps it when the style sheet picks another.
 */
public class ParallaxWeatherView extends FrameLayout {
    public int widgetId = -1;
    public String type = "";

    public ParallaxWeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The host view carries the widget's item: its id keys the stored style.
        Object tag = ((View) getParent()).getTag();
        if (getChildCount() == 0 && tag instanceof ItemInfo) {
            widgetId = (int) ((ItemInfo) tag).id;
            updateType(ColorWidgetBean.Companion.getWidgetType(getContext(), widgetId));
        }
    }

    /** Shows the clock in the style of this type key ("" or an unknown key gives the beach). */
    public void updateType(String type) {
        this.type = type;
        removeAllViews();
        ParallaxBeachWeatherWidgetView.Companion.setTempType(type);
        addView(new ParallaxBeachWeatherWidgetView(getContext()));
    }
}
