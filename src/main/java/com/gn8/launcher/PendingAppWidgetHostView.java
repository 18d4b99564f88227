package com.gn8.launcher;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Stands where a widget will be while its app is not installed yet, showing the install progress.
 */
public class PendingAppWidgetHostView extends TextView {
    final LauncherAppWidgetInfo mInfo;

    public PendingAppWidgetHostView(Context context, LauncherAppWidgetInfo info) {
        super(context);
        mInfo = info;
        setGravity(Gravity.CENTER);
        setTag(info);
        applyState();
    }

    public void applyState() {
        setText(getContext().getString(R.string.widget_pending, mInfo.installProgress));
    }
}
