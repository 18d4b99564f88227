/*
 * Stores the launcher's items and screens in the SQLite database launcher.db, in two tables, and
 * serves them through the ContentProvider calls. The first path segment of a uri names the table,
 * and an optional second segment names a row id, which where() joins into the selection. Each
 * successful insert, and each update or delete that changes rows, notifies observers of the uri,
 * and query registers its cursor for those notices.
 */
package com.gn8.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The launcher's own store of home-screen items and screens (LauncherSettings), one table a path:
 * content://AUTHORITY/favorites[/id] and content://AUTHORITY/workspaceScreens.
 */
public class LauncherProvider extends ContentProvider {
    static final String DATABASE_NAME = "launcher.db";

    private DatabaseHelper mOpenHelper;

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + uri.getPathSegments().get(0);
    }

    /** The table a uri names, and its row selection when the uri ends in an id. */
    private static String[] where(Uri uri, String selection) {
        String table = uri.getPathSegments().get(0);
        if (uri.getPathSegments().size() > 1) {
            // For example, favorites/12 with selection container=-100 gives _id=12 AND
            // (container=-100); the id must parse as a long.
            String byId = "_id=" + Long.parseLong(uri.getPathSegments().get(1));
            selection = selection == null ? byId : byId + " AND (" + selection + ")";
        }
        return new String[] {table, selection};
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] w = where(uri, selection);
        Cursor c = mOpenHelper.getReadableDatabase().query(w[0], projection, w[1], selectionArgs, null, null, sortOrder);
        // The cursor learns of later notifyChange calls on this uri from the writes below.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = mOpenHelper.getWritableDatabase().insert(where(uri, null)[0], null, values);
        // A failed insert returns null instead of a uri; on success the new id is appended, and
        // addItemToDatabase reads it back.
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return Uri.withAppendedPath(uri, Long.toString(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] w = where(uri, selection);
        int count = mOpenHelper.getWritableDatabase().delete(w[0], w[1], selectionArgs);
        // Observers are notified only when rows actually changed.
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] w = where(uri, selection);
        int count = mOpenHelper.getWritableDatabase().update(w[0], values, w[1], selectionArgs);
        if (count > 0) getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 1; the tables are created only when the database file is first made.
            super(context, DATABASE_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // appWidgetId defaults to -1, the value LauncherAppWidgetInfo starts with; edited apps
            // reuse this column for their former item type.
            db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, intent TEXT, container INTEGER,"
                    + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, itemType INTEGER,"
                    + " appWidgetId INTEGER NOT NULL DEFAULT -1, appWidgetProvider TEXT, icon BLOB)");
            db.execSQL("CREATE TABLE workspaceScreens (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
