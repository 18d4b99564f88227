/*
 * Shows today's date in one text view and opens a calendar view when the date is tapped.
 * onFinishInflate finds the text view, hooks the click and fills in the text. While the view is
 * attached to a window it stays registered with TimeChangeNotifier, and each onTimeChange callback
 * reformats the date. The date, tick and second-update callbacks are left empty, so only
 * time-change events refresh the text.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timechange.TimeChangeListener;
import app.flags.TimeChangeNotifier;

import launcher.launcher.note.R;

public class DigitalClockWidgetView extends FrameLayout implements View.OnClickListener, TimeChangeListener {
    /**
     * Null until onFinishInflate finds it; updateTime checks for that.
     */
    private TextView mDay;

    public DigitalClockWidgetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalClockWidgetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateTime() {
        if (mDay == null) {
                return;
        } else {
            Date currentTime = new Date();
            // The pattern comes from a string resource and is formatted with the default locale,
            // so day and month names follow the device language.
            String date = new SimpleDateFormat(getResources().getString(R.string.digital_date_format),
                            Locale.getDefault()).format(currentTime);
            mDay.setText(date);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so the notifier only holds this view
        // while it is attached.
        TimeChangeNotifier.register(getContext(), this);
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent targets the calendar content URI with type time/epoch.
            // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context that is not an
            // activity. If no app handles the intent, the exception is caught and only printed.
            intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDateChange() {
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeNotifier.unregister(DigitalClockWidgetView.this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        mDay = findViewById(R.id.digital_date);
        mDay.setOnClickListener(DigitalClockWidgetView.this);

        updateTime();
    }

    @Override
    public final void onTimeChange() {
        updateTime();
    }

    @Override
    public final void onTimeTick() {
    }

    @Override
    public final void removeSecondUpdate() {
    }
}
