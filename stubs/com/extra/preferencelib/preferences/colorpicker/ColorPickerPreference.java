/*
 * Stand-in for the colour-picker preference library (com.extra.preferencelib), which no public
 * registry serves: only its hex parser, which the callers use.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.graphics.Color;

public class ColorPickerPreference {
    /**
     * Parses "#rrggbb" or "#aarrggbb" (the "#" may be left out); throws IllegalArgumentException
     * for any other text.
     */
    public static int parseHexColor(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }
}
