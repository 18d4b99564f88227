package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * The wallpaper strip: three previews side by side across four cells, two cells high. Not
 * resizable: the view sizes its items once, on its first measure.
 */
@Keep
public class ParallaxWallpaperDisplayWidget implements CustomAppWidget {
    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getResources().getString(R.string.parallax_wallpaper_label);
    }

    @Override
    public int getIcon() {
        return R.drawable.parallax_wallpaper_preview;
    }

    @Override
    public int getMinSpanX() {
        return 4;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.parallax_wallpaper_preview;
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
        return 2;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.app_custom_parallax_wallpaper_widget;
    }
}
