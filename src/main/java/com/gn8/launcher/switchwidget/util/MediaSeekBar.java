/*
 * Shows the media (music) stream volume as a titled slider and keeps it synchronised with the
 * system in both directions. init inflates the same row layout used for the other volume sliders,
 * sets the media icon and title, and maps the SeekBar one-to-one onto the stream's 0..max levels.
 * User drags are written through listener, and external volume changes arrive through observer on
 * the VOLUME_MUSIC setting. observer is registered on attach and unregistered on detach.
 */
package com.gn8.launcher.switchwidget.util;

import app.base.WallpaperStore;

import android.content.Context;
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

import launcher.launcher.note.R;

public class MediaSeekBar extends FrameLayout {
    private AudioManager audiomanage;
    private SeekBar seekbar;

    public MediaSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Intentionally no-op, so restored instance state never overrides the live stream volume read
     * in init and on attach.
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
    }

    private void init() {
        audiomanage = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.switchwidget_ringtoneseekbar, this, true);
        ImageView icon_lowl = findViewById(R.id.icon_lowl);
        icon_lowl.setImageResource(R.drawable.switcher_volumn_media_min);
        TextView titleview = findViewById(R.id.title);
        titleview.setText(R.string.switch_seekbar_media);
        Typeface typeface = WallpaperStore.getTypefaceFromPref(getContext());
        if (typeface != null) {
            titleview.setTypeface(typeface, WallpaperStore.getTypefaceStyleFromPref(getContext()));
        }
        titleview.setTextColor(getContext().getResources().getColor(android.R.color.white));
        seekbar = findViewById(R.id.seekbar);
        // Example: a music stream with max 15 at level 10 gives a bar with max 15 and progress 10.
        int maxVolumn = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekbar.setMax(maxVolumn);
        int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekbar.setProgress(currentvolumn);
        seekbar.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bar is refreshed before observing, so changes made while the view was detached are
        // picked up at once.
        seekbar.setProgress(audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
        getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.VOLUME_MUSIC), true, observer);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().getContentResolver().unregisterContentObserver(observer);
        super.onDetachedFromWindow();
    }

    public final SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The volume is written silently with flag 0, then read back so the bar shows the
            // level AudioManager really kept rather than the raw drag position.
            audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
            seekbar.setProgress(currentvolumn);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    /**
     * Delivered on the looper of the thread that constructed the view, because the Handler is
     * created without an explicit looper.
     */
    private final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            int currentvolumn = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
            seekbar.setProgress(currentvolumn);
        }
    };

    /**
     * This XML inflation constructor runs the same init as the three-argument one.
     */
    public MediaSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
