package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gn8.launcher.ItemInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.flags.TimeChangeNotifier;
import timechange.TimeChangeListener;

import launcher.launcher.note.R;

/**
 * The Samsung-style clock on the home screen: the hours above the minutes, then the date.
 * widgetType is the style stored for this widget ("" for the built-in one), which the clock sheet
 * marks as the style in use.
 */
public class SamsungClockView extends LinearLayout implements TimeChangeListener {
    public String widgetType = "";
    public int widgetId = -1;
    private TextView mHour;
    private TextView mMinute;
    private TextView mDate;

    public SamsungClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHour = findViewById(R.id.samsung_clock_hour);
        mMinute = findViewById(R.id.samsung_clock_minute);
        mDate = findViewById(R.id.samsung_clock_date);
        updateTime();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The host view carries the widget's item: its id keys the stored style.
        Object tag = ((View) getParent()).getTag();
        if (tag instanceof ItemInfo) {
            widgetId = (int) ((ItemInfo) tag).id;
            widgetType = ColorWidgetBean.Companion.getWidgetType(getContext(), widgetId);
        }
        applyStyle();
        TimeChangeNotifier.register(getContext(), this);
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeChangeNotifier.unregister(this);
    }

    /** Draws the style behind the time: the picture its download saved, or none for the built-in style. */
    public void applyStyle() {
        android.graphics.Bitmap picture = widgetType.isEmpty() ? null : android.graphics.BitmapFactory.decodeFile(
                com.lib.request.PrefUtils.Companion.getFileDir(getContext(), "parallax_clock", widgetType).getPath());
        setBackground(picture == null ? null : new android.graphics.drawable.BitmapDrawable(getResources(), picture));
    }

    public void updateTime() {
        Date now = new Date();
        boolean is24 = android.text.format.DateFormat.is24HourFormat(getContext());
        mHour.setText(new SimpleDateFormat(is24 ? "HH" : "hh", Locale.getDefault()).format(now));
        mMinute.setText(new SimpleDateFormat("mm", Locale.getDefault()).format(now));
        mDate.setText(new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(now));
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
        updateTime();
    }

    @Override
    public void removeSecondUpdate() {
    }

    /**
     * Fills parallaxLayout, heightPx tall, with the layers of the parallax style in dir: one
     * full-size image per picture file, in file-name order, so later files lie on top.
     */
    public static void configParallaxView(Context context, int heightPx, android.view.ViewGroup parallaxLayout, java.io.File dir) {
        parallaxLayout.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        java.io.File[] layers = dir == null ? null : dir.listFiles();
        if (layers == null) {
            return;
        }
        java.util.Arrays.sort(layers);
        for (java.io.File layer : layers) {
            android.widget.ImageView imageView = new android.widget.ImageView(context);
            imageView.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(android.graphics.BitmapFactory.decodeFile(layer.getAbsolutePath()));
            parallaxLayout.addView(imageView, new android.widget.FrameLayout.LayoutParams(-1, -1));
        }
    }
}
