package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The gallery's database: one row per chosen photo. */
public class GalleryDatabase extends SQLiteOpenHelper {
    private static GalleryDatabase sInstance;

    private GalleryDatabase(Context context) {
        super(context, "gallery.db", null, 1);
    }

    public static synchronized GalleryDatabase getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GalleryDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    public ChosenPhotoDao chosenPhotoDao() {
        return new ChosenPhotoDao(this);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chosen_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
