package com.gn8.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.icon.shape.IconNormalizer;
import launcher.utils.LauncherUtils;

/**
 * Icon helpers shared by the loader and the views.
 */
public final class Utilities {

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
}
