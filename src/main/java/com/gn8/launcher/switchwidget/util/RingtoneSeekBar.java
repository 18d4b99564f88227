/*
 * Shows the ring stream volume as a titled slider, but changes the volume only when the app has
 * notification policy access. init builds the row like the other volume sliders. listener writes
 * the volume while dragging only when access is granted; without it, the drag's start position is
 * restored on release and a dialog sends the user to the access settings. Two sources keep the bar
 * synced from outside: ringerStatChanger on ringer mode changes, and observer on the VOLUME_RING
 * setting. Both are registered on attach and released on detach, together with the listener
 * itself.
 */
package com.gn8.launcher.switchwidget.util;

import app.base.WallpaperStore;
import app.flags.UiUtils;

import theme.ResultUtils;

import toast.ToastHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import launcher.launcher.note.R;

public class RingtoneSeekBar extends FrameLayout {
    private AudioManager audiomanage;
    private SeekBar seekbar;

    public RingtoneSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }

    private void init() {
        audiomanage = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
        ImageView icon_lowl = findViewById(R.id.icon_lowl);
        icon_lowl.setImageResource(R.drawable.switcher_volumn_ring_min);
        TextView titleview = findViewById(R.id.title);
        titleview.setText(R.string.switch_seekbar_ringtone);
        Typeface typeface = WallpaperStore.getTypefaceFromPref(getContext());
        if (typeface != null) {
            titleview.setTypeface(typeface, WallpaperStore.getTypefaceStyleFromPref(getContext()));
        }
        titleview.setTextColor(getContext().getResources().getColor(android.R.color.white));
        seekbar = findViewById(R.id.seekbar);
        int maxVolumn = audiomanage.getStreamMaxVolume(AudioManager.STREAM_RING);
        seekbar.setMax(maxVolumn);
        int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
        seekbar.setProgress(currentvolumn);
        seekbar.setOnSeekBarChangeListener(listener);
    }

    private final SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
        // Holds the progress at the start of a drag so that a denied drag can be snapped back on
        // release.
        int start;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Without notification policy access the ring volume is left unchanged, and the thumb
            // only follows the finger until release.
            if (!UiUtils.canAccessNotificationPolicy(getContext())) {
                return;
            }
            // Uses the same silent write followed by a read-back as the other sliders, so the bar
            // settles on the level AudioManager applied.
            audiomanage.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
            int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
            seekbar.setProgress(currentvolumn);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            start = seekbar.getProgress();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // With access, the drag has already set the volume, so nothing remains to do on
            // release.
            if (UiUtils.canAccessNotificationPolicy(getContext())) {
                return;
            }
            // Example: a drag from 5 to 9 without access leaves the ring volume at 5; the bar
            // shows 9 only until this point, where it returns to 5 before the dialog appears.
            seekbar.setProgress(start);
            final Context context = getContext();
            if (!UiUtils.canAccessNotificationPolicy(context)) {
                // The dialog has a single button, which dismisses it and opens the notification
                // policy access settings through toSystemSettings.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, ResultUtils.getDialogTheme(context));
                builder.setTitle(R.string.notice_title)
                        .setMessage(R.string.access_notification_policy_tip)
                        .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                toSystemSettings(context);
                            }
                        });
                builder.show();
            }
        }
    };

    private void toSystemSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        // NEW_TASK lets the start succeed from the view's context even when that context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If no screen can handle the intent, a toast reports the failure instead of the
            // exception propagating.
            ToastHelper.makeText(context, R.string.system_setting_open_fail, 0).show();
        }
    }

    private final BroadcastReceiver ringerStatChanger = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only ringer mode change broadcasts are handled; each one resyncs the bar from the
            // ring stream, alongside observer.
            if (android.media.AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
                int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
                seekbar.setProgress(currentvolumn);
            }
        }
    };
    private final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_RING);
            seekbar.setProgress(currentvolumn);
        }
    };

    public RingtoneSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the listener that onDetachedFromWindow clears, so a view reattached after a
        // detach responds to drags again.
        if (seekbar != null && listener != null) {
            seekbar.setOnSeekBarChangeListener(listener);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.media.AudioManager.RINGER_MODE_CHANGED_ACTION);
        // The receiver and observer are registered on every attach and undone on every detach;
        // unregisterReceiver throws if there is no matching registration, so these two callbacks
        // must stay paired.
        ContextCompat.registerReceiver(getContext(), ringerStatChanger, filter, ContextCompat.RECEIVER_EXPORTED);
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_RING), true, observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (seekbar != null && listener != null) {
            // Clearing the listener means progress changes made while off screen write no volume
            // and trigger no dialog.
            seekbar.setOnSeekBarChangeListener(null);
        }
        getContext().unregisterReceiver(ringerStatChanger);
        getContext().getContentResolver().unregisterContentObserver(observer);
    }
}
