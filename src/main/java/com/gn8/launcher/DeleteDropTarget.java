package com.gn8.launcher;

import android.view.View;

/** Takes items off the home screen: the view goes and its row with it. */
public final class DeleteDropTarget {

    public static void removeWorkspaceOrFolderItem(View view, ItemInfo item, Launcher launcher) {
        launcher.removeItem(view, item, true);
    }
}
