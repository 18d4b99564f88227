package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

import launcheritem.LauncherItemFragment;

/** The palette of colour swatches; a click on it reopens the launcher item of its fragment. */
public class ColorPickerPalette extends TableLayout {
    public LauncherItemFragment fragment;

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
