package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MutableLiveData;

import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.settings.Prefs;

import java.util.List;

import launcher.launcher.note.R;

/** The gallery's database: one row per chosen photo, and the photo the wallpaper shows now. */
public class GalleryDatabase extends SQLiteOpenHelper {
    private static GalleryDatabase sInstance;

    private final Context mContext;

    /** The chosen photos, in the order they were added. */
    public final MutableLiveData<List<ChosenPhoto>> chosenPhotos = new MutableLiveData<>();
    /** The photo shown now; null while there is none. */
    public final MutableLiveData<Artwork> currentArtwork = new MutableLiveData<>();
    /** The gallery as the wallpaper's source; it can skip once it holds two photos. */
    public final MutableLiveData<Source> currentSource = new MutableLiveData<>();

    private GalleryDatabase(Context context) {
        super(context, "gallery.db", null, 1);
        mContext = context;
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

    /**
     * Reads the photos again and moves the shown one on by step (0 keeps it), wrapping at the end, then
     * posts the photos, the artwork and the source.
     */
    public synchronized void update(int step) {
        List<ChosenPhoto> photos = chosenPhotoDao().getAll();
        SharedPreferences prefs = Prefs.get(mContext);
        int position = photos.isEmpty() ? 0 : (prefs.getInt("current_artwork", 0) + step) % photos.size();
        prefs.edit().putInt("current_artwork", position).apply();
        chosenPhotos.postValue(photos);
        currentArtwork.postValue(photos.isEmpty() ? null : new Artwork(photos.get(position).uri));
        currentSource.postValue(new Source(mContext.getString(R.string.gallery_source), photos.size() > 1));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE chosen_photos (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
