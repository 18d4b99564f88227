package com.welrovan.auto.wallpaper.settings;

import android.content.Context;
import android.content.SharedPreferences;

/** The auto wallpaper's own preferences file. */
public final class Prefs {
    private Prefs() {
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("auto_wallpaper", Context.MODE_PRIVATE);
    }
}
