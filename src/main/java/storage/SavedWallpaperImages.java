package storage;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The picker's store of saved images: its context (c) and database (b_3). */
public class SavedWallpaperImages {
    public final Context c;
    public final SavedImagesDbHelper b_3;

    public SavedWallpaperImages(Context context) {
        c = context;
        b_3 = new SavedImagesDbHelper(context);
    }

    /** The saved images, newest first. */
    public List<File> loadImages() {
        List<File> images = new ArrayList<>();
        try (Cursor cursor = b_3.getReadableDatabase().query("saved_wallpaper_images",
                new String[] {"image"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                images.add(new File(c.getFilesDir(), cursor.getString(0)));
            }
        }
        return images;
    }
}
