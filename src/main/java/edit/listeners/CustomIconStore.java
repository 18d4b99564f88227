package edit.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.helpers.PrefsHelper;

/**
 * The labels and icons the user gave apps of the drawer: each label in the "change_icon"
 * preferences and each icon in a PNG file, both under the key of the app's component.
 */
public final class CustomIconStore {
    private static CustomIconStore sInstance;
    private static File sIconDir;

    public final Context context;

    private CustomIconStore(Context context) {
        this.context = context;
    }

    public static synchronized CustomIconStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.context != appContext) {
            sInstance = new CustomIconStore(appContext);
            sIconDir = new File(appContext.getFilesDir(), "custom_icons");
        }
        return sInstance;
    }

    public static String keyOf(String packageName, String className) {
        return packageName + "/" + className;
    }

    /** The icon file stored under key, in the folder of packageName. */
    public static File getIconFile(String packageName, String key) {
        return new File(new File(sIconDir, packageName), key.replace('/', '_') + ".png");
    }

    public static void saveIcon(Bitmap icon, String packageName, String className) {
        File file = getIconFile(packageName, keyOf(packageName, className));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The label the user gave the app, or null. */
    public String getTitle(String packageName, String className) {
        return PrefsHelper.getInstance(context).getString("change_icon", keyOf(packageName, className), null);
    }

    /** The icon the user gave the app, or null. */
    public Bitmap getIcon(String packageName, String className) {
        File file = getIconFile(packageName, keyOf(packageName, className));
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
