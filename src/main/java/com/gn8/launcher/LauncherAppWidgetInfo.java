package com.gn8.launcher;

import android.content.ComponentName;
import android.content.ContentValues;

/**
 * A widget placed on the home screen: its host id, its provider and how far its app is installed.
 * A custom widget is one of the launcher's own (a CustomAppWidget named by providerName).
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId = -1;
    public ComponentName providerName;
    /** 0 to 100; a widget below 100 waits for its app. */
    public int installProgress = 100;
    public int minSpanX = 1;
    public int minSpanY = 1;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }

    public LauncherAppWidgetInfo(ComponentName providerName, int itemType) {
        this.providerName = providerName;
        this.itemType = itemType;
    }

    public boolean isCustomWidget() {
        return itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put(LauncherSettings.Favorites.APPWIDGET_ID, appWidgetId);
        values.put(LauncherSettings.Favorites.APPWIDGET_PROVIDER, providerName.flattenToString());
    }
}
