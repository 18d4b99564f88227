package com.gn8.launcher;

import java.util.ArrayList;

/**
 * A folder on the home screen: its title and the apps in it, in order, with the views that show it
 * told of each change.
 */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public final ArrayList<FolderListener> listeners = new ArrayList<>();

    /** A view that shows a folder: its icon and its opened page. */
    public interface FolderListener {
        void onAdd(ShortcutInfo item);

        void onItemsChanged(boolean animate);
    }

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    /** Adds an app at the end of the folder. */
    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAdd(item);
        }
        itemsChanged(animate);
    }

    public void itemsChanged(boolean animate) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onItemsChanged(animate);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }
}
