package com.gn8.launcher.model;

import com.gn8.launcher.ItemInfo;
import com.gn8.launcher.LauncherAppWidgetInfo;

import java.util.ArrayList;

/**
 * What the loader read: the ordered home screens and the items on them. Guarded by its own lock.
 */
public class BgDataModel {
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();

    public synchronized void clear() {
        workspaceScreens.clear();
        workspaceItems.clear();
        appWidgets.clear();
    }
}
