package com.gn8.launcher.widget.custom.freestyle;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/** The free-style widget's 4x1 size: the same apps and shapes in a row. */
@Keep
public class FreeStyle4x1Widget implements CustomAppWidget {
    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getResources().getString(R.string.free_style_widget_label);
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_empty_2x2;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_NONE;
    }

    @Override
    public int getSpanX() {
        return 4;
    }

    @Override
    public int getSpanY() {
        return 1;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_free_style_widget;
    }
}
