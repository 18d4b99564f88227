package launcher.launcher.note;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Host support: Robolectric's WallpaperManager keeps the bitmaps set to it but hands back no
 * drawable or colours; here getDrawable gives the home screen's bitmap and getWallpaperColors its
 * colours, as the platform does.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperDrawable extends ShadowWallpaperManager {
    @Implementation
    protected Drawable getDrawable() {
        Bitmap bitmap = getBitmap(WallpaperManager.FLAG_SYSTEM);
        return bitmap == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
    }

    @Implementation
    protected WallpaperColors getWallpaperColors(int which) {
        Bitmap bitmap = getBitmap(which);
        return bitmap == null ? null : WallpaperColors.fromBitmap(bitmap);
    }
}
