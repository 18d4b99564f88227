package wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** The app's one way to the platform's WallpaperManager; which is 1 (home), 2 (lock) or both. */
public class WallpaperManagerCompat {
    public final WallpaperManager wallpaperManager;

    private WallpaperManagerCompat(Context context) {
        wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    public static WallpaperManagerCompat getInstance(Context context) {
        return new WallpaperManagerCompat(context);
    }

    public void setStream(InputStream stream, int which) throws IOException {
        try {
            wallpaperManager.setStream(stream, null, true, which);
        } finally {
            stream.close();
        }
    }

    public void clear(int which) throws IOException {
        wallpaperManager.clear(which);
    }
}
