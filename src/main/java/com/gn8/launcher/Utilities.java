package com.gn8.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.icon.shape.IconNormalizer;
import launcher.utils.LauncherUtils;

/**
 * Icon helpers shared by the loader and the views.
 */
public final class Utilities {
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_JB_MR2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

    /** Draws an icon into a square bitmap of the grid's icon size, in the icon shape when shapes are on. */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        int size = LauncherAppState.getInstance(context).getInvariantDeviceProfile().iconSizePx;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        if (LauncherUtils.isIconShapeEnabled(context)) {
            return new IconNormalizer().applyShape(bitmap, LauncherUtils.getInternalIconShape(context), null, 0);
        }
        return bitmap;
    }

    /** The bitmap at the grid's icon size: itself when it has that size already. */
    public static Bitmap resampleIconBitmap(Context context, Bitmap bitmap) {
        int size = LauncherAppState.getInstance(context).getInvariantDeviceProfile().iconSizePx;
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** Which of the maker's launcher builds this is: neither its O launcher nor its parallax launcher. */
    public static final boolean IS_O_LAUNCHER = false;
    public static final boolean IS_PARALLAX_LAUNCHER = false;

    /** dp in pixels for the given display metrics, rounded to the nearest pixel. */
    public static int pxFromDp(float dp, android.util.DisplayMetrics metrics) {
        return Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static final boolean ATLEAST_S = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;

    /** Counts a screen being opened, with the screen's size (the pair of AppConfig.onDestroyActivity). */
    public static void abx(android.app.Activity activity) {
        config.AppConfig.onCreateActivity(activity);
    }
}
