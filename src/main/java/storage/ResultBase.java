package storage;

import android.content.Context;

/**
 * Where the icon packs live: the icon packs the studio takes foregrounds from (in the app's files),
 * and the packs the studio saves, one folder a title, beside their configs.json and preview.png.
 */
public final class ResultBase {
    private ResultBase() {}

    /** The folder of the icon pack named name (a downloaded or built-in pack). */
    public static String getIconPackPath(Context context, String name) {
        return context.getFilesDir().getAbsolutePath() + "/iconpack/" + name;
    }

    /** The folder of the studio's pack with this title. */
    public static String getTitlePath(Context context, String title) {
        return getConfigsPath(context) + "/" + title;
    }

    /** The folder that holds the studio's packs. */
    public static String getConfigsPath(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath() + "/icon_studio/configs";
    }
}
