package com.gn8.launcher;

import android.content.ComponentName;

/**
 * A widget placed on the home screen: its host id, its provider and how far its app is installed.
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId = -1;
    public ComponentName providerName;
    /** 0 to 100; a widget below 100 waits for its app. */
    public int installProgress = 100;

    public LauncherAppWidgetInfo(int appWidgetId, ComponentName providerName) {
        this.appWidgetId = appWidgetId;
        this.providerName = providerName;
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET;
    }
}
