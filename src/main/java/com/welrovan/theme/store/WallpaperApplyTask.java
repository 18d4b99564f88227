/*
 * Decodes the image file at imagePath, scales it to the screen size, sets it as the wallpaper and
 * then posts a follow-up runnable to the view.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Build;
import android.view.WindowManager;

import androidx.activity.m;

import wallpaper.WallpaperUtils;

public final class WallpaperApplyTask implements Runnable {
    public final MineThemeView themeView;
    public final String imagePath;

    public WallpaperApplyTask(MineThemeView context, String str) {
        this.themeView = context;
        this.imagePath = str;
    }

    @Override
    public final void run() {
        final MineThemeView f = this.themeView;

        Bitmap b = null;

        final String str = this.imagePath;
        try {
            b = BitmapFactory.decodeFile(str);
        }
        catch (OutOfMemoryError | Exception ex) {
            b = null;
        }
        if (b != null) {

            final Context mContext = f.mContext;
            mContext.getResources();
            final PointF screenSize = WallpaperUtils.getScreenSize((WindowManager) mContext.getSystemService("window"));
            final Bitmap scaleBitmap = WallpaperUtils.scaleBitmap(b, screenSize);
            WallpaperUtils.setWallpaper(mContext, scaleBitmap, screenSize);
            // On API 24 and later the same scaled bitmap is set a second time through the flagged
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WallpaperUtils.setWallpaperWithFlag(mContext, scaleBitmap, screenSize, 2);
            }

            WallpaperUtils.onWallpaperApplied(mContext);
            // The follow-up is posted to the view rather than run here, so it executes on the
            // view's UI thread.
            f.post(new m(f,21));
        }
    }
}
