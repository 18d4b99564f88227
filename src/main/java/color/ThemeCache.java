package color;

import android.content.Context;

/**
 * Remembers which theme file was applied under a themes directory, in the "theme_cache" preferences.
 */
public final class ThemeCache {
    private ThemeCache() {
    }

    public static void put(Context context, String dir, String fileName) {
        context.getSharedPreferences("theme_cache", Context.MODE_PRIVATE).edit().putString(String.valueOf(dir), fileName).apply();
    }
}
