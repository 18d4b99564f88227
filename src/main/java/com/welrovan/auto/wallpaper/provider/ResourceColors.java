package com.welrovan.auto.wallpaper.provider;

import android.content.res.Resources;

/**
 * Reads a colour resource without a theme.
 */
public final class ResourceColors {

    private ResourceColors() {
    }

    public static int getColor(Resources res, int id) {
        return res.getColor(id, null);
    }
}
