/*
 * Reads the saved wallpaper images back from the picker's database as files in the app's files
 * folder. loadImages queries only the image column, ordered by descending id, and joins each
 * stored name to filesDir.
 */
package storage;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The picker's store of saved images: its context and database. */
public class SavedWallpaperImages {
    public final Context context;
    public final SavedImagesDbHelper dbHelper;

    public SavedWallpaperImages(Context context) {
        this.context = context;
        dbHelper = new SavedImagesDbHelper(context);
    }

    /** The saved images, newest first. */
    public List<File> loadImages() {
        List<File> images = new ArrayList<>();
        // try-with-resources closes the cursor even if a row read throws; an empty table gives an
        // empty list.
        try (Cursor cursor = dbHelper.getReadableDatabase().query("saved_wallpaper_images",
                new String[] {"image"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // A stored name "a.png" becomes filesDir/a.png; the file is not checked to exist.
                images.add(new File(context.getFilesDir(), cursor.getString(0)));
            }
        }
        return images;
    }
}
