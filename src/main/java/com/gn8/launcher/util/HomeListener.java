/*
 * Reports Home key presses by watching the close-system-dialogs broadcast for the reason
 * "homekey". The receiver does nothing until startWatch registers it, and stopWatch must be paired
 * with that call.
 */
package com.gn8.launcher.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Tells its listener when the Home key is pressed, from the system's close-dialogs broadcast.
 */
public class HomeListener {

    public interface OnHomePressedListener {
        void onHomePressed();
    }

    private final Context mContext;
    /**
     * This can be replaced or set to null at any time; while it is null, broadcasts are ignored.
     */
    private OnHomePressedListener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same broadcast comes for other reasons, such as the recent-apps key, and those
            // are filtered out here.
            if (mListener != null && "homekey".equals(intent.getStringExtra("reason"))) {
                mListener.onHomePressed();
            }
        }
    };

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
    }

    public void startWatch() {
        ContextCompat.registerReceiver(mContext, mReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                ContextCompat.RECEIVER_EXPORTED);
    }

    public void stopWatch() {
        // Unregistering a receiver that is not currently registered throws
        // IllegalArgumentException, so call this only after startWatch.
        mContext.unregisterReceiver(mReceiver);
    }
}
