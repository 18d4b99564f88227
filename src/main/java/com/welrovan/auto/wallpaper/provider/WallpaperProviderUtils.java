package com.welrovan.auto.wallpaper.provider;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Permission checks for reading the user's pictures.
 */
public final class WallpaperProviderUtils {

    private WallpaperProviderUtils() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) when shared storage may be read, else PERMISSION_DENIED. */
    public static int checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
