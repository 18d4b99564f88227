/*
 * Describes the digital clock as a custom widget for the launcher's widget list. It supplies a
 * localized label, a preview drawable and the layout to inflate. It is placed at 4 by 1 cells by
 * default and can be resized both ways down to 1 by 1.
 */
package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherAppWidgetInfo;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

@Keep
public class DigitalClockWidget implements CustomAppWidget {
    /**
     * Returns null, so this widget supplies no prebuilt info record; FlipWidget, by contrast,
     * builds one for each size.
     */
    public LauncherAppWidgetInfo getInfo() {
        return null;
    }

    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getResources().getString(R.string.digital_clock);
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public int getMinSpanX() {
        return 1;
    }

    @Override
    public int getMinSpanY() {
        return 1;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.digital_clock_preview_icon;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_BOTH;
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
        return R.layout.app_custom_digital_widget;
    }
}
