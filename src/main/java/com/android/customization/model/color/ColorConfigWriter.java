package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.callback.OptionManager;

/**
 * Applies the colour options: it writes the chosen colours to the launcher's "color_cfg" value
 * ("color_cfg_preview" while previewMode is on) and keeps the applied options in options.
 */
public final class ColorConfigWriter implements OptionManager {
    public static ColorConfigWriter instance;
    /** One worker thread, so the writes reach the provider in the order they were made. */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final ColorOptionsProvider optionsProvider;
    public final ContentResolver contentResolver;
    public final ArrayList options = new ArrayList<>();
    public boolean previewMode = true;

    public ColorConfigWriter(Context context, ColorOptionsProvider optionsProvider, ContentResolver contentResolver) {
        this.context = context;
        this.optionsProvider = optionsProvider;
        this.contentResolver = contentResolver;
    }
}
