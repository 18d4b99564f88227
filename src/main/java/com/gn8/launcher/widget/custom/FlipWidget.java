/*
 * Describes the flip clock as a custom widget in one of three fixed sizes: 2x2, 4x1 or 4x2. The
 * constructor builds a LauncherAppWidgetInfo for the chosen size, with the minimum spans equal to
 * the spans. Every span getter and the preview choice then read from that one record. The resize
 * mode is RESIZE_NONE, which matches minimum spans equal to the spans.
 */
package com.gn8.launcher.widget.custom;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.Keep;

import com.gn8.launcher.CustomAppWidget;
import com.gn8.launcher.LauncherAppWidgetInfo;
import com.gn8.launcher.LauncherApplication;

import launcher.launcher.note.R;

@Keep
public class FlipWidget implements CustomAppWidget {
    /**
     * These size codes are accepted by the two-argument constructor. Any other value matches no
     * case and leaves mInfo unset.
     */
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;
    Context mContext;
    LauncherAppWidgetInfo mInfo;

    /** The 2x2 flip clock, as the widgets tray makes it. */
    public FlipWidget() {
        // The no-argument form uses the application context and the small 2x2 size.
        this(LauncherApplication.getContext(), SIZE_SMALL);
    }

    public FlipWidget(Context context, int size){
        mContext = context;
        switch (size){
            case SIZE_SMALL:
                ComponentName small = new ComponentName(context, FlipWidget.class);
                // Every size uses the same component (this class) and the same second argument, 5;
                // only the four span values differ.
                mInfo = new LauncherAppWidgetInfo(small, 5);
                mInfo.spanX = 2;
                mInfo.spanY = 2;
                mInfo.minSpanX = 2;
                mInfo.minSpanY = 2;
                break;
            case SIZE_MEDIUM:
                ComponentName medium = new ComponentName(context, FlipWidget.class);
                mInfo = new LauncherAppWidgetInfo(medium, 5);
                mInfo.spanX = 4;
                mInfo.spanY = 1;
                mInfo.minSpanX = 4;
                mInfo.minSpanY = 1;
                break;
            case SIZE_LARGE:
                ComponentName large = new ComponentName(context, FlipWidget.class);
                mInfo = new LauncherAppWidgetInfo(large, 5);
                mInfo.spanX = 4;
                mInfo.spanY = 2;
                mInfo.minSpanX = 4;
                mInfo.minSpanY = 2;
                break;
        }
    }

    public LauncherAppWidgetInfo getInfo() {
        return mInfo;
    }

    @Override
    public String getLabel() {
        // Reads the label through the context passed to the constructor.
        return mContext.getResources().getString(R.string.flip_widget_label);
    }

    @Override
    public int getMinSpanX() {
        return mInfo.minSpanX;
    }

    @Override
    public int getMinSpanY() {
        return mInfo.minSpanY;
    }

    @Override
    public int getPreviewImage() {
        // The preview is chosen from the spans, not the size code. 2x2 and 4x1 have their own
        // drawables, and anything else (here only 4x2) gets the 4x2 image.
        if (mInfo.spanX == 2 && mInfo.spanY == 2) {
            return R.drawable.widget_preview_flipwidget_2x2;
        } else if (mInfo.spanX == 4 && mInfo.spanY == 1) {
            return R.drawable.widget_preview_flipwidget_4x1;
        } else {
            return R.drawable.widget_preview_flipwidget_4x2;
        }
    }

    @Override
    public int getSpanX() {
        return mInfo.spanX;
    }

    @Override
    public int getSpanY() {
        return mInfo.spanY;
    }

    @Override
    public int getIcon() {
        return R.drawable.weather_update_image;
    }

    @Override
    public int getResizeMode() {
        return AppWidgetProviderInfo.RESIZE_NONE;
    }

    @Override
    public int getWidgetLayout() {
        return R.layout.flip_widget;
    }
}
