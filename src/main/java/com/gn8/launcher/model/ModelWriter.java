package com.gn8.launcher.model;

import android.content.ContentValues;
import android.content.Context;

import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.LauncherModel;

/** Writes the launcher's items back to their rows of the favorites table. */
public class ModelWriter {
    private final Context mContext;

    public ModelWriter(Context context) {
        mContext = context;
    }

    /** Stores the item's place, title and intent in its row. */
    public void updateItemInDatabase(ItemInfo item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        LauncherModel.updateItemInDatabaseHelper(mContext, values, item.id);
    }
}
