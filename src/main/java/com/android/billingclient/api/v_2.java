package com.android.billingclient.api;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import wallpaper.WallpaperUtils;

/**
 * A Runnable whose job is picked by kind (R8 placed it in this package; it is not a class of the
 * billing library). Kind 5 sets the image file at path as the wallpaper from owner, a Context.
 */
public final class v_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object path;

    public v_2(Object owner, int kind, Object path, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                Context context = (Context) owner;
                // A file that doesn't decode leaves both wallpapers unchanged.
                Bitmap bmp = BitmapFactory.decodeFile((String) path);
                if (bmp == null) {
                    return;
                }
                PointF displaySize = WallpaperUtils.getScreenSize((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
                bmp = WallpaperUtils.scaleBitmap(bmp, displaySize);
                WallpaperUtils.setWallpaper(context, bmp, displaySize);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperUtils.setWallpaperWithFlag(context, bmp, displaySize, WallpaperManager.FLAG_LOCK);
                }
                WallpaperUtils.onWallpaperApplied(context);
                break;
            }
        }
    }
}
