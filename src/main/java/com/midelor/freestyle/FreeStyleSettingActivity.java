package com.midelor.freestyle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.android.billingclient.api.o_2;
import com.midelor.freestyle.bean.FreeStyleItemBean;

import app.click2.ClickDispatcher;
import app.dispatch.DispatchRunnable;
import app.launcher.picker.AppPickerBase;

import launcher.launcher.note.R;

/**
 * Sets up one free-style widget: its picker, the selected style id, saved under prefKey. The preview
 * shows the widget's shape and apps; a tap on a slot picks the apps, Style picks the shape, OK saves
 * (ClickDispatcher 12).
 */
public class FreeStyleSettingActivity extends Activity {
    private static final int REQUEST_STYLE = 4003;

    public AppPickerBase appPicker;
    public String prefKey;
    public int selectedId;

    /** The widget being set up, which shows the picker's slots, and the picker's scale in it. */
    public FreeStyleWidgetView host;
    public float scale = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting_activity);
        int appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        prefKey = FreeStyleWidgetView.prefKey(appWidgetId);
        host = new FreeStyleWidgetView(this, appWidgetId);
        host.isEditable = true;
        // The preview takes the placed widget's size when the caller measured it.
        int width = getIntent().getIntExtra("extra_widget_width", 0);
        int height = getIntent().getIntExtra("extra_widget_height", 0);
        ((FrameLayout) findViewById(R.id.free_style_preview)).addView(host, width > 0 && height > 0
                ? new FrameLayout.LayoutParams(width, height, android.view.Gravity.CENTER) : new FrameLayout.LayoutParams(-1, -1));
        host.reload();
        appPicker = host.appPicker;
        selectedId = appPicker.selectedId;
        findViewById(R.id.ok).setOnClickListener(new ClickDispatcher(this, 12));
        findViewById(R.id.free_style_cancel).setOnClickListener(new ClickDispatcher(this, 12));
        findViewById(R.id.free_style_pick_style).setOnClickListener(v ->
                startActivityForResult(new Intent(this, FreeStyleSelectStyleActivity.class), REQUEST_STYLE));
    }

    /** A picked style becomes the picker (DispatchRunnable 24); picked apps fill its slots in order. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_STYLE) {
            new DispatchRunnable(new o_2(this, 24), 0, (FreeStyleItemBean) data.getSerializableExtra("item_name")).run();
        } else if (requestCode == 4001) {
            host.onAppsPicked(data);
        }
    }
}
