package com.android.customization.model.color;

import android.content.Context;
import android.content.pm.LauncherApps;

import com.gn8.launcher.LauncherApplication;

import java.util.Objects;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import app.ui.callback.LoadCallback;
import page.ColorPage;
import config.AppConfig;
import launcher.launcher.note.R;

/**
 * The meaning of input, parser and cache depends on which constructor built the object, and each
 * method casts them to the types it expects.
 */
public final class StreamBitmapDecoder implements LoadCallback {
    public Object input;
    public Object parser;
    public Object cache;

    public StreamBitmapDecoder(Object input, Object parser, Object cache) {
        this.input = input;
        this.parser = parser;
        this.cache = cache;
    }

    // Formats the message; the result is not used.
    public static void logFormat(String format, Object... args) {
        String.format(Locale.US, format, args);
    }

    // getOrientation, decodeBitmap, resetMark, getType and encode were Glide's own image reader
    // and drawable encoder code.

    /**
     * With i equal to 7 this holds an empty map, the application context and the LauncherApps
     * service.
     */
    public StreamBitmapDecoder(Context context, int i) {
        switch (i) {
            case 7:
                this.input = new HashMap();
                this.parser = context.getApplicationContext();
                this.cache = (LauncherApps) context.getSystemService("launcherapps");
                return;
            default:
                // Other kinds were Glide's own code.
                return;
        }
    }

    public File getNativeLibraryFile(LauncherApplication application) {
        String str;
        // mapLibraryName gives the platform file name, for example libmmkv.so on Android, placed
        // in the private directory from getDir("lib", 0).
        str = System.mapLibraryName("mmkv");
        File dir = application.getDir("lib", 0);
        return new File(dir, str);
    }

    @Override
    public void onError(Throwable e) {
        Objects.toString(e);
        // Clearing the pending result means a failed apply leaves nothing behind for the next one.
        ColorSectionController.pendingResult = null;
    }

    @Override
    public void onSuccess() {
        ColorSectionController that = (ColorSectionController) cache;

        that.rootView.announceForAccessibility(
                that.rootView.getContext().getString(R.string.color_changed));
        if (that.viewModel != null) {
            // The monochrome state is read here and applied on the handler together with the color
            // page refresh.
            boolean monochrome = Boolean.TRUE.equals(that.viewModel.getMonochromeLiveData().getValue());

            that.handler.post(new ColorUpdateRunnable(this, monochrome,
                    (ColorPage) input, (ColorPage) parser, 0));
        }
        // The count appears only when the limit is above 1. For example, 3 options with a limit of
        // 5 fill in 3 and 5.
        if (that.titleView != null && AppConfig.getIconColorLimit(that.context) > 1) {
            that.titleView.setText(
                    that.context.getResources().getString(R.string.icon_color_section_title_up_to,
                            that.colorOptions.size(), AppConfig.getIconColorLimit(that.context)));
        }
    }

    // The stream and resource job constructors were Glide's own code.

    public StreamBitmapDecoder() {}

}
