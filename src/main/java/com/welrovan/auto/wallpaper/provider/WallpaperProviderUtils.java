package com.welrovan.auto.wallpaper.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage and image permissions that reading the user's pictures needs.
 */
public final class WallpaperProviderUtils {
    /** The request code the permission result comes back with. */
    public static final int PERMISSION_REQUEST_CODE = 100;

    private WallpaperProviderUtils() {}

    /** PackageManager.PERMISSION_GRANTED when the app may read shared storage. */
    public static int checkStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** PackageManager.PERMISSION_GRANTED when the app may read the user's images (API 33 and later). */
    public static int checkMediaImagesPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES);
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }
}
