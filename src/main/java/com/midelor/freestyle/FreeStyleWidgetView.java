package com.midelor.freestyle;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import app.flags.UiUtils;
import app.launcher.picker.AppPickerBase;
import app.launcher.picker.BitmapColorUtils;
import app.launcher.picker.FreeStyleShape;
import app.launcher.picker.ShapePoint;

/** The view of a placed free-style widget: the apps it shows are picked through appPicker. */
public class FreeStyleWidgetView extends FrameLayout {
    /** The widget whose app chooser (request 4001) is open; its result goes to this view. */
    public static FreeStyleWidgetView pendingView;
    public final int appWidgetId;
    public AppPickerBase appPicker;

    public FreeStyleWidgetView(Context context, int appWidgetId) {
        super(context);
        this.appWidgetId = appWidgetId;
    }

    /** Shows the slots of adapter in this view: it becomes the view's picker and the picker's host. */
    public void attach(app.launcher.picker.ShortcutAdapter adapter) {
        appPicker = (AppPickerBase) adapter;
        appPicker.host = this;
        removeAllViews();
        if (adapter instanceof FreeStyleShape) {
            FreeStyleShape shape = (FreeStyleShape) adapter;
            // A widget with no shape yet shows the empty widget's placeholder.
            setBackground(ContextCompat.getDrawable(getContext(), shape.backgroundRes == 0 ? launcher.launcher.note.R.drawable.widget_empty_2x2 : shape.backgroundRes));
            int size = (int) (UiUtils.dpToPx(48f, getResources().getDisplayMetrics()) * appPicker.scale);
            PackageManager pm = getContext().getPackageManager();
            for (int i = 0; i < shape.getItemCount(); i++) {
                ImageView slot = new ImageView(getContext());
                slot.setId(i);
                FreeStyleAppInfo app = null;
                for (Object picked : appPicker.selectedApps) {
                    if (((FreeStyleAppInfo) picked).position == i) app = (FreeStyleAppInfo) picked;
                }
                if (app != null) {
                    slot.setTag(app.componentKey);
                    try {
                        slot.setImageDrawable(pm.getActivityIcon(app.componentKey.componentName));
                    } catch (PackageManager.NameNotFoundException e) {
                        slot.setImageResource(android.R.drawable.sym_def_app_icon);
                    }
                } else {
                    slot.setImageResource(android.R.drawable.ic_input_add);
                }
                slot.setOnClickListener(appPicker.clickHandler);
                addView(slot, new LayoutParams(size, size));
            }
        }
    }

    /** Puts each slot's centre on its point of the shape. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!(appPicker instanceof FreeStyleShape)) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View slot = getChildAt(i);
            ShapePoint point = ((FreeStyleShape) appPicker).points.get(i);
            int x = (int) (point.x * (right - left) - slot.getMeasuredWidth() / 2f);
            int y = (int) (point.y * (bottom - top) - slot.getMeasuredHeight() / 2f);
            slot.layout(x, y, x + slot.getMeasuredWidth(), y + slot.getMeasuredHeight());
        }
    }

    /** The key the settings screen saves this widget's shape and apps under. */
    public static String prefKey(int appWidgetId) {
        return "free_style_" + appWidgetId;
    }

    /**
     * Shows the saved shape and apps; on the home screen (not editable) a tap on an app starts it,
     * in the settings screen it opens the app chooser.
     */
    public void reload() {
        SharedPreferences prefs = getContext().getSharedPreferences("free_style_widget", Context.MODE_PRIVATE);
        String key = prefKey(appWidgetId);
        String json = prefs.getString(key + "_json", "");
        FreeStyleShape shape = new FreeStyleShape(getContext(), TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, FreeStyleItemBean.class));
        loadApps(shape);
        shape.setActive(!isEditable);
        shape.setSelectedId(prefs.getInt(key + "_selected_id", -1));
        attach(shape);
    }

    /** Fills the shape's slots with the apps saved for this widget. */
    private void loadApps(FreeStyleShape shape) {
        String keys = getContext().getSharedPreferences("free_style_widget", Context.MODE_PRIVATE).getString(prefKey(appWidgetId) + "_keys", "");
        for (String flat : TextUtils.isEmpty(keys) ? new String[0] : keys.split(";")) {
            FreeStyleAppInfo app = new FreeStyleAppInfo();
            app.position = shape.selectedApps.size();
            app.componentKey = new ComponentKey(ComponentName.unflattenFromString(flat), Process.myUserHandle());
            shape.selectedApps.add(app);
        }
    }

    /**
     * The apps picked in the app chooser (request 4001) fill the slots in order; outside the settings
     * screen (a free-style widget or a compose clock on the home screen) they are saved at once, as
     * the settings screen saves them.
     */
    public void onAppsPicked(Intent data) {
        java.util.ArrayList<ComponentName> apps = data.getParcelableArrayListExtra("intent_key_apps");
        appPicker.selectedApps.clear();
        for (ComponentName app : apps) {
            FreeStyleAppInfo info = new FreeStyleAppInfo();
            info.position = appPicker.selectedApps.size();
            info.componentKey = new ComponentKey(app, Process.myUserHandle());
            appPicker.selectedApps.add(info);
        }
        attach((app.launcher.picker.ShortcutAdapter) appPicker);
        if (!(getContext() instanceof FreeStyleSettingActivity)) {
            String key = prefKey(appWidgetId);
            BitmapColorUtils.saveItemKeys(getContext(), key, ((app.launcher.picker.ShortcutAdapter) appPicker).getKeys());
            BitmapColorUtils.saveItemCount(getContext(), key, ((app.launcher.picker.ShortcutAdapter) appPicker).getItemCount());
            BitmapColorUtils.commitSettings(getContext(), key);
        }
    }

    /** Reloads when the settings screen saved this widget. */
    private final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (prefKey(appWidgetId).equals(intent.getStringExtra("key"))) reload();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(getContext(), settingsReceiver,
                new IntentFilter(getContext().getPackageName() + ".free_style_changed"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(settingsReceiver);
    }

    /** Shapes whose points place the apps; the last one added draws the background and is the picker. */
    public final java.util.ArrayList<app.launcher.picker.FreeStyleShape> shapes = new java.util.ArrayList<>();
    /** Whether the user may change the widget's apps. */
    public boolean isEditable;

    /** A compose clock's shape: its slots show the apps saved for this widget. */
    public void addShape(app.launcher.picker.FreeStyleShape shape) {
        loadApps(shape);
        shapes.add(shape);
        attach(shape);
    }

    /** The widget whose settings screen is open (its quick action "Edit"). */
    public static FreeStyleWidgetView editingWidgetView;
}
