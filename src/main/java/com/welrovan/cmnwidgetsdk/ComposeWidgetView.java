package com.welrovan.cmnwidgetsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.widget.ActiveSessionListener;
import app.widget.MediaCallback;
import app.widget.SpanInfo;

import com.lib.request.PrefUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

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

    private final ActiveSessionListener sessionListener = new ActiveSessionListener(this);
    private final MediaCallback mediaCallback = new MediaCallback(this);
    private MediaController controller;

    public ComposeWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the active media sessions while on screen; without notification access it shows none. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controller != null) bindController(controller);
        MediaSessionManager manager = getContext().getSystemService(MediaSessionManager.class);
        ComponentName listener = new ComponentName(getContext(), MediaNotificationListener.class);
        try {
            manager.addOnActiveSessionsChangedListener(sessionListener, listener);
            sessionListener.onActiveSessionsChanged(manager.getActiveSessions(listener));
        } catch (SecurityException e) {
            Log.w(tag, "no notification access", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getSystemService(MediaSessionManager.class).removeOnActiveSessionsChangedListener(sessionListener);
        if (controller != null) controller.unregisterCallback(mediaCallback);
    }

    /**
     * Shows the style type in place of the one shown before: the frames of the style the picker
     * saved for dataMode (its unpacked folder) behind the clock, and the bound session's media again.
     */
    public void loadWidget(String type) {
        widgetType = type;
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.widget_sdk_clock_widget_layout, this, true);
        titleView = findViewById(R.id.widget_sdk_title);
        artistView = findViewById(R.id.widget_sdk_artist);
        playPauseView = findViewById(R.id.widget_sdk_play);
        SharedPreferences prefs = getContext().getSharedPreferences("widget_sdk", Context.MODE_PRIVATE);
        String name = prefs.getString("package_" + dataMode, "");
        File[] frames = PrefUtils.Companion.getWidgetFile(getContext(), prefs.getString("type_" + dataMode, ""), name).listFiles();
        bitmaps.clear();
        if (!name.isEmpty() && frames != null) {
            Arrays.sort(frames);
            for (File frame : frames) {
                Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
                if (bitmap != null) bitmaps.add(bitmap);
            }
        }
        if (!bitmaps.isEmpty()) getChildAt(0).setBackground(new BitmapDrawable(getResources(), bitmaps.get(0)));
        if (controller != null) bindController(controller);
    }

    public void applyWidgetName(String name) {
        currentName = name;
    }

    public void applyPackageName(String packageName) {
        currentName = packageName;
        loadWidget(widgetType);
    }

    /** Follows the media session of controller, in place of the one followed before: its title, artist and play state. */
    public void bindController(MediaController controller) {
        if (this.controller != null) this.controller.unregisterCallback(mediaCallback);
        this.controller = controller;
        controller.registerCallback(mediaCallback);
        mediaCallback.onMetadataChanged(controller.getMetadata());
        mediaCallback.onPlaybackStateChanged(controller.getPlaybackState());
    }
}
