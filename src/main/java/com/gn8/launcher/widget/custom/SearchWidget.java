/*
 * Describes the search widget for the launcher's custom widget list. It has the fixed label
 * "Search", a preview drawable and its own layout. It is placed at 4 by 1 cells by default and can
 * be resized both ways down to 1 by 1.
 */
package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherAppWidgetInfo;

import launcher.launcher.note.R;

@Keep
public class SearchWidget implements CustomAppWidget {
    /**
     * Returns null; no prebuilt info record is supplied, unlike FlipWidget.
     */
    public LauncherAppWidgetInfo getInfo() {
        return null;
    }

    @Override
    public String getLabel() {
        return "Search";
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
        return R.drawable.search_preview_icon;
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
        return R.layout.app_custom_search_widget;
    }
}
