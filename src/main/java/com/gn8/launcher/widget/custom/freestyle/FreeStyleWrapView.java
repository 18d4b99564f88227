package com.gn8.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.gn8.launcher.LauncherAppWidgetInfo;
import com.midelor.freestyle.FreeStyleWidgetView;

/** The free-style slot of a compose clock layout or a free-style widget; it holds the FreeStyleWidgetView of its widget. */
public class FreeStyleWrapView extends FrameLayout {
    public FreeStyleWidgetView freeStyleWidgetView;

    public FreeStyleWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts a FreeStyleWidgetView for appWidgetId in place of any earlier one. */
    public void setAppWidget(int appWidgetId) {
        removeAllViews();
        freeStyleWidgetView = new FreeStyleWidgetView(getContext(), appWidgetId);
        addView(freeStyleWidgetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * On the home screen the host view carries the widget's item: the item's id is the widget id its
     * settings are saved under, and the saved shape and apps are shown.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (freeStyleWidgetView == null && ((View) getParent()).getTag() instanceof LauncherAppWidgetInfo) {
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) ((View) getParent()).getTag();
            info.appWidgetId = (int) info.id;
            setAppWidget(info.appWidgetId);
            freeStyleWidgetView.reload();
        }
    }
}
