package com.gn8.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame drawn around a widget while it is resized; laid out again on each frame of its
 * resize animation.
 */
public class AppWidgetResizeFrame extends FrameLayout {
    public AppWidgetResizeFrame(Context context) {
        super(context);
    }
}
