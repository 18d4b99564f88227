package app.base;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * Shared store helpers; here the font the user picked for the launcher's own text.
 */
public final class WallpaperStore {

    private WallpaperStore() {
    }

    /** A byte count for people: "512 B", "1.5 KB", "20.0 GB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(java.util.Locale.getDefault(), "%.1f %s", size, units[unit]);
    }

    /** The picked font file as a typeface, or null while none is picked or the file is gone. */
    public static Typeface getTypefaceFromPref(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_typeface_path", null);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return Typeface.createFromFile(path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The style (Typeface.NORMAL, BOLD, ITALIC, BOLD_ITALIC) picked with that font. */
    public static int getTypefaceStyleFromPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_typeface_style", Typeface.NORMAL);
    }
}
