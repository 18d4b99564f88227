/*
 * Receives the result of a photo pick and forwards the chosen Uri to the launcher's custom
 * clock-weather widget view.
 */
package com.gn8.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView;

public final class PhotoPickCallback implements ActivityResultCallback {

    public final Launcher launcher;

    public PhotoPickCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        Launcher launcher = this.launcher;
        // A null Uri means no photo was picked, and nothing is forwarded.
        if (uri != null) {
            ComposeClockWeatherWidgetView composeClockWeatherWidgetView = launcher.customClockWeatherWidgetView;
            // The widget view field may be unset, and then the picked photo is dropped.
            if (composeClockWeatherWidgetView != null) {
                composeClockWeatherWidgetView.onPhotoSelect(uri);
            }
        } else {
            Launcher.State state = Launcher.mState;
        }
    }
}
