package com.midelor.freestyle;

import android.content.Context;
import android.widget.FrameLayout;

import app.launcher.picker.AppPickerBase;

/** The view of a placed free-style widget: the apps it shows are picked through appPicker. */
public class FreeStyleWidgetView extends FrameLayout {
    /** The widget whose app chooser (request 4001) is open; its result goes to this view. */
    public static FreeStyleWidgetView pendingView;
    public final int appWidgetId;
    public AppPickerBase appPicker;

    public FreeStyleWidgetView(Context context, int appWidgetId) {
        super(context);
        this.appWidgetId = appWidgetId;
    }
}
