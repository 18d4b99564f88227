package com.android.customization.model.color;

import android.content.ContentValues;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.gn8.launcher.widget.custom.ColorWidgetBean;
import com.gn8.launcher.widget.custom.SamsungClockView;
import com.gn8.launcher.widget.custom.SamsungClockWidgetBean;
import com.gn8.launcher.widget.custom.SamsungClockWidgetBottomDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.callback.LoadCallback;
import color.PreviewProvider;

/**
 * Work of the colour writer on its executor. Kind 0 applies the chosen colour options: each one
 * goes to the launcher's "color_cfg" value (or "color_cfg_preview" in preview mode) as a
 * ColorSetting, none at all clears it, and the callback hears the result on the main thread.
 * Kind 1, on the main thread: a Samsung clock style finished downloading; the sheet's clock takes it
 * and keeps it for its widget, and the spinner hides.
 */
public final class ColorTaskRunnable implements Runnable {
    public final ColorConfigWriter writer;
    public final int kind;
    public final ArrayList colors;
    public final LoadCallback callback;
    public View progress;
    public SamsungClockWidgetBean bean;
    public SamsungClockWidgetBottomDialogFragment fragment;

    public ColorTaskRunnable(ColorConfigWriter writer, int kind, ArrayList colors, LoadCallback callback) {
        this.writer = writer;
        this.kind = kind;
        this.colors = colors;
        this.callback = callback;
    }

    public ColorTaskRunnable(View progress, int kind, SamsungClockWidgetBean bean, SamsungClockWidgetBottomDialogFragment fragment) {
        this((ColorConfigWriter) null, kind, null, null);
        this.progress = progress;
        this.bean = bean;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
                progress.setVisibility(View.GONE);
                SamsungClockView view = fragment.samsungClockView;
                ColorWidgetBean.Companion.setWidgetType(fragment.requireContext(), view.widgetId, bean.getName());
                view.widgetType = bean.getName();
                view.applyStyle();
            }
            return;
        }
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
