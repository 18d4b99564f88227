package tools;

import android.content.Context;

import app.base.WallpaperStore;

import storage.ResultBase;

/** The store's helpers for the user's own icon packs. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Deletes the icon studio's pack of this name with everything in its folder. */
    public static void deleteIconPack(Context context, String name) {
        WallpaperStore.deletePath(ResultBase.getTitlePath(context, name));
    }
}
