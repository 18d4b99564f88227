/*
 * Object serving two callbacks depending on the target it is built with: as a home-press listener
 * on a Launcher it closes an open sliding menu, and as a workspace item operator on a set of
 * folder ids it tells each matching folder that its items changed.
 */
package com.gn8.launcher;

import android.view.View;

import com.gn8.launcher.slidingmenu.lib.SlidingMenu;
import com.gn8.launcher.slidingmenu.lib.app.SlidingFragmentActivity;
import com.gn8.launcher.util.HomeListener;

import java.util.HashSet;

final class Launcher$48 implements HomeListener.OnHomePressedListener, Workspace.ItemOperator {
    // a Launcher for onHomePressed(), a HashSet of folder ids for evaluate()
    final Object target;

    public Launcher$48(Object obj) {
        this.target = obj;
    }

    @Override // com.gn8.launcher.util.HomeListener$OnHomePressedListener
    public final void onHomePressed() {
        SlidingFragmentActivity activity = (Launcher) this.target;
        // A home press only closes the menu when it is open; it never opens a closed one.
        if (activity.getSlidingMenu() == null || !activity.getSlidingMenu().isMenuShowing()) {
            return;
        }
        SlidingMenu sm = activity.getSlidingMenu();
        if (sm.isMenuShowing()) {
            sm.showContent(true);
        } else {
            sm.showMenu(true);
        }
    }

    @Override // com.gn8.launcher.Workspace$ItemOperator
    public final boolean evaluate(View view, ItemInfo info) {
        HashSet hashSet = (HashSet) this.target;
        if (!(info instanceof FolderInfo)) {
            return false;
        }
        if (hashSet.contains(Long.valueOf(info.id))) {
            FolderInfo folder = (FolderInfo) info;
            folder.itemsChanged(false);
        }
        // Returns false for every item, matching folder or not.
        return false;
    }
}
