package com.gn8.launcher;

import android.content.Intent;

/**
 * An app of the drawer as an item that can be dragged: the intent that starts it.
 */
public class AppInfo extends ItemInfo {
    public Intent intent;
}
