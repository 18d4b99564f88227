package com.midelor.freestyle;

import android.app.Activity;

import app.launcher.picker.AppPickerBase;

/** Sets up one free-style widget: its picker, the selected style id, saved under prefKey. */
public class FreeStyleSettingActivity extends Activity {
    public AppPickerBase appPicker;
    public String prefKey;
    public int selectedId;
}
