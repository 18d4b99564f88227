package com.gn8.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * An app of the drawer as an item that can be dragged: the intent that starts it and its icon.
 */
public class AppInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;

    public AppInfo() {
    }

    /** Another item for the same app: its title, intent, icon and user. */
    public AppInfo(AppInfo info) {
        title = info.title;
        intent = info.intent;
        iconBitmap = info.iconBitmap;
        user = info.user;
    }
}
