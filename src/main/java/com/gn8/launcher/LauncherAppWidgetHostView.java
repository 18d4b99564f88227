package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Holds a widget on the home screen. A custom widget's own view is its child 0. A press held on
 * any part of the widget, whose views take plain taps themselves, reaches the host as a long click.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private final CheckLongPressHelper mLongPressHelper = new CheckLongPressHelper(this);

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    /** A widget update put off until now (WorkspaceRunnable 2): the widget is laid out again. */
    static void performScheduledUpdate(LauncherAppWidgetHostView view) {
        view.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once the long click ran, the rest of the gesture is no tap for the widget's views.
        if (mLongPressHelper.mHasPerformedLongPress) {
            if (ev.getAction() != MotionEvent.ACTION_DOWN) return true;
            mLongPressHelper.cancelLongPress();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLongPressHelper.postCheckForLongPress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLongPressHelper.cancelLongPress();
                break;
        }
        return false;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mLongPressHelper.cancelLongPress();
    }

    /** A widget view of the launcher's own (BasicWidget) takes its item's id once it is on the home screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildAt(0) instanceof com.gn8.launcher.widget.custom.BasicWidget && getTag() instanceof ItemInfo) {
            ((com.gn8.launcher.widget.custom.BasicWidget) getChildAt(0)).setAppWidget((int) ((ItemInfo) getTag()).id);
        }
    }

    /** A child that takes the gesture itself (the wallpaper strip's list scrolling) makes it no long press. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) mLongPressHelper.cancelLongPress();
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
