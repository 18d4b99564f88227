package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls WallpaperManager.setStream(InputStream, Rect, boolean, int) through reflection
 * and falls back to the single-argument setter when that fails.
 */
public final class ReflectiveWallpaperSetter extends WallpaperSetter {

    public ReflectiveWallpaperSetter(Context context) {
        super(context);
    }

    @Override
    public final void writeStream(ByteArrayInputStream data, int which) throws IOException {
        try {
            // Looked up on every call; if the method is missing or the call fails, the plain
            // setter is used and which is dropped.
            final Method setStream = WallpaperManager.class.getMethod("setStream", InputStream.class, Rect.class, boolean.class, int.class);
            // Passes no crop rectangle, allows backup, and forwards which as the target flag.
            setStream.invoke(manager, data, null, true, which);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignore) {
            // fallback to standard setter
            super.writeStream(data, which);
        }
    }

}
