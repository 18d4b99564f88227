/*
 * Shows hours and minutes on two TextView cards and redraws them when the time-change notifier
 * reports a tick or a time change. It registers with the notifier on attach and unregisters on
 * detach. updateTime reads the 24-hour setting from the default shared preferences on every call
 * and formats both values as two digits. flip animates only a card whose text changed.
 * openFlipWidgetConfig hands this view to the settings sheet, which calls updateTime after storing
 * a new format.
 */
package com.gn8.launcher.flip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Locale;

import app.flags.TimeChangeNotifier;
import timechange.TimeChangeListener;

import launcher.launcher.note.R;

/**
 * The flip clock: hours and minutes on two cards, each card flipping over when its digits change.
 * The 12- or 24-hour choice is kept under {@link #KEY_24_HOUR} and set in FlipWidgetConfigBottomSheet.
 */
public class FlipWidgetView extends LinearLayout implements TimeChangeListener {
    /**
     * Default shared-preferences key. A missing value means 24-hour, because is24Hour defaults to
     * true.
     */
    public static final String KEY_24_HOUR = "flip_widget_24_hour";
    private TextView mHour;
    private TextView mMinute;

    public FlipWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHour = findViewById(R.id.flip_hour);
        mMinute = findViewById(R.id.flip_minute);
        // The cards exist only after inflation, so the first fill happens here.
        updateTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TimeChangeNotifier.register(getContext(), this);
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeNotifier.unregister(this);
    }

    public boolean is24Hour() {
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(KEY_24_HOUR, true);
    }

    /** Shows the current time; a card whose digits change flips over. */
    public void updateTime() {
        Calendar now = Calendar.getInstance();
        // In 12-hour mode, Calendar.HOUR is 0 at noon and midnight, so 0 is shown as 12. For
        // example, 00:05 reads 12 and 13:05 reads 01.
        int hour = is24Hour() ? now.get(Calendar.HOUR_OF_DAY) : (now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR));
        flip(mHour, String.format(Locale.getDefault(), "%02d", hour));
        flip(mMinute, String.format(Locale.getDefault(), "%02d", now.get(Calendar.MINUTE)));
    }

    private static void flip(TextView card, String digits) {
        // An unchanged card returns early, so a tick that changes only the minutes leaves the hour
        // card still.
        if (digits.contentEquals(card.getText())) return;
        card.setText(digits);
        // The card starts edge-on at -90 degrees about its x axis and turns flat over 300 ms.
        card.setRotationX(-90f);
        card.animate().rotationX(0f).setDuration(300).start();
    }

    /** Opens the flip clock's settings sheet over the launcher. */
    public void openFlipWidgetConfig() {
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet();
        sheet.mFlipWidgetView = this;
        // getContext must be a FragmentActivity here, or the cast throws ClassCastException.
        sheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "widget_dialog");
    }

    @Override
    public void onTimeTick() {
        updateTime();
    }

    @Override
    public void onTimeChange() {
        updateTime();
    }

    @Override
    public void onDateChange() {
    }

    @Override
    public void removeSecondUpdate() {
    }
}
