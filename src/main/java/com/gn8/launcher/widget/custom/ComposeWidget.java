package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;

import androidx.annotation.Keep;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

/**
 * The widget SDK's widget (ComposeWidgetWrapView): placed at 4x2 and resizable; its styles come
 * from the widget picker, and the span a style asks for resizes it.
 */
@Keep
public class ComposeWidget implements CustomAppWidget {
    @Override
    public String getLabel() {
        return LauncherApplication.getContext().getResources().getString(R.string.compose_widget_label);
    }

    @Override
    public int getIcon() {
        return R.drawable.widget_empty_2x2;
    }

    @Override
    public int getMinSpanX() {
        return 2;
    }

    @Override
    public int getMinSpanY() {
        return 2;
    }

    @Override
    public int getPreviewImage() {
        return R.drawable.widget_empty_2x2;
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
        return 2;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.compose_widget_layout;
    }
}
