package com.welrovan.auto.wallpaper.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads and writes the gallery's chosen photos. */
public class ChosenPhotoDao {
    private final GalleryDatabase mDatabase;

    ChosenPhotoDao(GalleryDatabase database) {
        mDatabase = database;
    }

    /** Whether the photo's URI can still be opened. */
    public static boolean isAvailable(Context context, ChosenPhoto photo) {
        try (InputStream in = context.getContentResolver().openInputStream(photo.uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** All chosen photos, oldest first. */
    public List<ChosenPhoto> getAll() {
        List<ChosenPhoto> photos = new ArrayList<>();
        try (Cursor cursor = mDatabase.getReadableDatabase().query("chosen_photos", new String[] {"uri"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                photos.add(new ChosenPhoto(Uri.parse(cursor.getString(0))));
            }
        }
        return photos;
    }

    /** Adds the photos; one already chosen is kept once. The gallery and the wallpaper follow. */
    public void insertAll(List<ChosenPhoto> photos) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        for (ChosenPhoto photo : photos) {
            ContentValues values = new ContentValues();
            values.put("uri", photo.uri.toString());
            db.insertWithOnConflict("chosen_photos", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        mDatabase.update(0);
    }
}
