package com.midelor.freestyle;

import android.app.Activity;

import app.launcher.picker.AppPickerBase;

/** Sets up one free-style widget: its picker, the selected style id, saved under prefKey. */
public class FreeStyleSettingActivity extends Activity {
    public AppPickerBase appPicker;
    public String prefKey;
    public int selectedId;

    /** The widget being set up, which shows the picker's slots, and the picker's scale in it. */
    public FreeStyleWidgetView host;
    public float scale = 1;
}
