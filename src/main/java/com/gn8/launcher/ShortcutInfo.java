package com.gn8.launcher;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app or shortcut icon on the home screen: the intent it starts and the icon it shows.
 */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;
    public int status;
    /** The item type this item had before the user gave it its own icon, or -1. */
    public int mDefaultItemType = -1;

    public ShortcutInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    /** A copy of info: the same row, place, intent and icon. */
    public ShortcutInfo(ShortcutInfo info) {
        id = info.id;
        itemType = info.itemType;
        container = info.container;
        screenId = info.screenId;
        cellX = info.cellX;
        cellY = info.cellY;
        spanX = info.spanX;
        spanY = info.spanY;
        title = info.title;
        user = info.user;
        intent = info.intent;
        iconBitmap = info.iconBitmap;
        status = info.status;
        mDefaultItemType = info.mDefaultItemType;
    }

    public boolean hasStatusFlag(int flag) {
        return (status & flag) != 0;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.INTENT, intent == null ? null : intent.toUri(0));
    }
}
