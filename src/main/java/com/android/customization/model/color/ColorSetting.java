package com.android.customization.model.color;

import java.util.HashMap;

/**
 * One applied colour as the launcher's "color_cfg" value stores it: where it came from
 * ("preset", "custom", "home_wallpaper", ...), its place in that list, and its colours by key.
 */
public class ColorSetting {
    public String source;
    public int index;
    public HashMap<String, String> colors;
}
