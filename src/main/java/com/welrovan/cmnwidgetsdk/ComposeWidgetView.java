package com.welrovan.cmnwidgetsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.session.MediaController;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.widget.MediaCallback;
import app.widget.SpanInfo;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * The widget SDK's view: shows the style named by widgetType for the launcher widget widgetId,
 * the playing media's title and artist, and the frames a downloaded style unpacks.
 */
public class ComposeWidgetView extends FrameLayout {
    public static int STATIC_FLAG;

    public final String tag = "ComposeWidgetView";
    public int widgetId = -1;
    public String widgetType = "";
    /** Which kind of data the style shows; the style picker saves its choice under it. */
    public int dataMode;
    /** The style last applied, which the style list marks as chosen. */
    public String currentName = "";
    /** The grid span the widget is shown at; the wrapping launcher widget resizes to it. */
    public final MutableLiveData<SpanInfo> spanInfoLiveData = new MutableLiveData<>();
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public TextView titleView;
    public TextView artistView;
    public ImageView playPauseView;

    public ComposeWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the style type in place of the one shown before. */
    public void loadWidget(String type) {
        widgetType = type;
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.widget_sdk_clock_widget_layout, this, true);
        titleView = findViewById(R.id.widget_sdk_title);
        artistView = findViewById(R.id.widget_sdk_artist);
        playPauseView = findViewById(R.id.widget_sdk_play);
    }

    public void applyWidgetName(String name) {
        currentName = name;
    }

    public void applyPackageName(String packageName) {
        currentName = packageName;
        loadWidget(widgetType);
    }

    /** Follows the media session of controller: its title, artist and play state. */
    public void bindController(MediaController controller) {
        MediaCallback callback = new MediaCallback(this);
        controller.registerCallback(callback);
        callback.onMetadataChanged(controller.getMetadata());
        callback.onPlaybackStateChanged(controller.getPlaybackState());
    }
}
