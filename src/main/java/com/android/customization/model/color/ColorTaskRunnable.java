package com.android.customization.model.color;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.callback.LoadCallback;
import color.PreviewProvider;

/**
 * Work of the colour writer on its executor. Kind 0 applies the chosen colour options: each one
 * goes to the launcher's "color_cfg" value (or "color_cfg_preview" in preview mode) as a
 * ColorSetting, none at all clears it, and the callback hears the result on the main thread.
 */
public final class ColorTaskRunnable implements Runnable {
    public final ColorConfigWriter writer;
    public final int kind;
    public final ArrayList colors;
    public final LoadCallback callback;

    public ColorTaskRunnable(ColorConfigWriter writer, int kind, ArrayList colors, LoadCallback callback) {
        this.writer = writer;
        this.kind = kind;
        this.colors = colors;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Handler main = new Handler(Looper.getMainLooper());
        ArrayList<ColorSetting> settings = new ArrayList<>();
        for (Object obj : colors) {
            ColorOption option = (ColorOption) obj;
            ColorSetting setting = new ColorSetting();
            setting.source = option.getSource();
            setting.index = option.index;
            setting.colors = option.keyToColorMap == null ? null : new HashMap<>(option.keyToColorMap);
            settings.add(setting);
        }
        try {
            ContentValues values = new ContentValues();
            values.put("string_value", settings.isEmpty() ? "" : new Gson().toJson(settings));
            PreviewProvider provider = new PreviewProvider(writer.context);
            String name = writer.previewMode ? "color_cfg_preview" : "color_cfg";
            if (provider.authority != null && writer.contentResolver.update(provider.getUri(name), values, null, null) == 1) {
                writer.setOptions(settings);
                main.post(callback::onSuccess);
            } else {
                main.post(() -> callback.onError(new IllegalStateException("colours not applied")));
            }
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(e));
        }
    }
}
