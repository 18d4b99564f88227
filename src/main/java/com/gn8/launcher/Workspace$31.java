package com.gn8.launcher;

import android.view.View;

import com.gn8.launcher.util.PackageUserKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Redraws the badge of each home-screen app, in a folder or not, whose count changed, and notes the
 * folders that hold one. Of the missed-call app's package (missedCallApp: its package and activity,
 * from the settings), only that activity's icon shows a badge.
 */
final class Workspace$31 implements Workspace.ItemOperator {
    final PackageUserKey key;
    final Set updatedBadges;
    final String[] missedCallApp;
    final HashSet folderIds;

    Workspace$31(PackageUserKey key, Set updatedBadges, String[] missedCallApp, HashSet folderIds) {
        this.key = key;
        this.updatedBadges = updatedBadges;
        this.missedCallApp = missedCallApp;
        this.folderIds = folderIds;
    }

    @Override
    public boolean evaluate(View view, ItemInfo info) {
        if (info instanceof ShortcutInfo && key.updateFromTag(info) && updatedBadges.contains(key)) {
            if (view instanceof BubbleTextView) {
                ((BubbleTextView) view).applyBadgeState(!isOtherActivityOfMissedCallApp((ShortcutInfo) info));
            }
            folderIds.add(info.container);
        }
        return false;
    }

    private boolean isOtherActivityOfMissedCallApp(ShortcutInfo info) {
        return missedCallApp != null && missedCallApp.length > 1 && missedCallApp[0].equals(key.mPackageName)
                && !missedCallApp[1].equals(info.intent.getComponent().getClassName());
    }
}
