/*
 * Keeps one instance, tied to the application context, that gives out the SQLite helper for
 * favorite.db and the in-memory list of entries that lookups scan. Entries and listeners are
 * public lists that code elsewhere fills and uses, and find locks on entries while it searches.
 */
package app.favorite;

import android.content.ComponentName;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The launch counts of the apps (the favorite table), read into entries, with the views that show
 * the most used apps as listeners.
 */
public class FavoriteDbHelper {
    private static FavoriteDbHelper sInstance;

    private final Context mContext;
    public final SQLiteOpenHelper dbHelper;
    public final ArrayList<FavoriteEntry> entries = new ArrayList<>();
    public final ArrayList<AppChangeListener> listeners = new ArrayList<>();

    private FavoriteDbHelper(Context context) {
        mContext = context;
        // Schema version 1, and onUpgrade leaves the database as it is.
        dbHelper = new SQLiteOpenHelper(context, "favorite.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT,"
                        + " package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized FavoriteDbHelper getInstance(Context context) {
        // Keying on the application context keeps no activity alive, and a new instance is made
        // only on first use or when that context differs.
        Context appContext = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != appContext) {
            sInstance = new FavoriteDbHelper(appContext);
        }
        return sInstance;
    }

    public SQLiteOpenHelper getHelper() {
        return dbHelper;
    }

    public ArrayList<FavoriteEntry> getFavorites() {
        return entries;
    }

    /** The entry of the app, or null when it was never started. */
    public FavoriteEntry find(ComponentName componentName) {
        // Any code that changes entries must lock the same list for this scan to see it whole.
        synchronized (entries) {
            for (FavoriteEntry entry : entries) {
                // Equals is called on the argument, so a null name throws. With duplicates, the
                // first match is returned.
                if (componentName.equals(entry.componentName)) return entry;
            }
        }
        return null;
    }
}
