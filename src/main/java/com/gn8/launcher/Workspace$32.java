package com.gn8.launcher;

import android.view.View;

import com.gn8.launcher.folder.FolderIcon;

import java.util.HashSet;

/** Redraws the badge of each folder icon whose apps' counts changed: the sum of its apps' counts. */
final class Workspace$32 implements Workspace.ItemOperator {
    final Workspace workspace;
    final HashSet folderIds;

    Workspace$32(Workspace workspace, HashSet folderIds) {
        this.workspace = workspace;
        this.folderIds = folderIds;
    }

    @Override
    public boolean evaluate(View view, ItemInfo info) {
        if (info instanceof FolderInfo && folderIds.contains(info.id) && view instanceof FolderIcon) {
            ((FolderIcon) view).applyBadgeState(true);
        }
        return false;
    }
}
