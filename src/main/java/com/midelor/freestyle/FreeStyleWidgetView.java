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

    /** Shows the slots of adapter in this view: it becomes the view's picker and the picker's host. */
    public void attach(app.launcher.picker.ShortcutAdapter adapter) {
        appPicker = (AppPickerBase) adapter;
        appPicker.host = this;
    }

    /** Shapes whose points place the apps; the last one added draws the background. */
    public final java.util.ArrayList<app.launcher.picker.FreeStyleShape> shapes = new java.util.ArrayList<>();
    /** Whether the user may change the widget's apps. */
    public boolean isEditable;

    public void addShape(app.launcher.picker.FreeStyleShape shape) {
        shapes.add(shape);
        setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), shape.backgroundRes));
    }

    /** The widget whose settings screen is open (its quick action "Edit"). */
    public static FreeStyleWidgetView editingWidgetView;
}
