package com.gn8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Holds a widget on the home screen. A custom widget's own view is its child 0. A press held on
 * any part of the widget, whose views take plain taps themselves, reaches the host as a long click.
 */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private final Runnable mCheckForLongPress = () -> {
        mLongPressPending = false;
        mHasPerformedLongPress = performLongClick();
    };
    private boolean mLongPressPending;
    private boolean mHasPerformedLongPress;

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHasPerformedLongPress = false;
                mLongPressPending = true;
                postDelayed(mCheckForLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cancelLongPress();
                break;
        }
        // Once the long click ran, the rest of the gesture is no tap for the widget's views.
        return mHasPerformedLongPress;
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        if (mLongPressPending) {
            mLongPressPending = false;
            removeCallbacks(mCheckForLongPress);
        }
    }

    /** A widget view of the launcher's own (BasicWidget) takes its item's id once it is on the home screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildAt(0) instanceof com.gn8.launcher.widget.custom.BasicWidget && getTag() instanceof ItemInfo) {
            ((com.gn8.launcher.widget.custom.BasicWidget) getChildAt(0)).setAppWidget((int) ((ItemInfo) getTag()).id);
        }
    }
}
