package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The wallpaper picker's saved images: file names in filesDir of each image and its thumbnail. */
public class SavedImagesDbHelper extends SQLiteOpenHelper {

    public SavedImagesDbHelper(Context context) {
        super(context, "saved_wallpaper_images.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_wallpaper_images ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, image_thumbnail TEXT NOT NULL, image TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
