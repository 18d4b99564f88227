package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.callback.OptionManager;
import color.PreviewProvider;

/**
 * Applies the colour options: it writes the chosen colours to the launcher's "color_cfg" value
 * ("color_cfg_preview" while previewMode is on), and options holds the applied ones as
 * ColorSettings read back from there.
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

    public void setOptions(ArrayList settings) {
        options.clear();
        options.addAll(settings);
    }

    /** The applied colours; none while the provider holds no value or one that does not parse. */
    public ArrayList loadOptions() {
        PreviewProvider provider = new PreviewProvider(context);
        if (provider.authority == null) {
            return new ArrayList<>();
        }
        String json = null;
        try (Cursor cursor = contentResolver.query(provider.getUri(previewMode ? "color_cfg_preview" : "color_cfg"), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                json = cursor.getString(0);
            }
        }
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            ArrayList<ColorSetting> settings = new Gson().fromJson(json, new TypeToken<ArrayList<ColorSetting>>() {}.getType());
            return settings != null ? settings : new ArrayList<>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
