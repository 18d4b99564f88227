package com.gn8.launcher.widget.custom.freestyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midelor.freestyle.FreeStyleWidgetView;

/** The free-style slot of a compose clock layout; it holds the FreeStyleWidgetView of its widget. */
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
}
