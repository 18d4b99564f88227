/*
 * Stand-in for the colour-picker preference library (com.extra.preferencelib), which no public
 * registry serves: the listener a ColorPickerView tells of each new colour.
 */
package com.extra.preferencelib.preferences.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
