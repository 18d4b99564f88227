/*
 * Rewrites each shortcut it receives to match the next app in the commons list, taking apps from
 * the front. The shortcut's title, intent and icon are replaced, its workspace view is refreshed
 * on the UI thread, and the item is saved to the database.
 */
package com.gn8.launcher;

import java.util.ArrayList;
import java.util.function.Consumer;

final class ShortcutUpdateConsumer implements Consumer<ItemInfo> {
    final Launcher launcher;
    final ArrayList commons;

    public ShortcutUpdateConsumer(Launcher launcher, ArrayList arrayList) {
        this.launcher = launcher;
        this.commons = arrayList;
    }

    @Override // java.util.function.Consumer
    public final void accept(ItemInfo itemInfo) {
        ItemInfo itemInfo2 = itemInfo;
        ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
        ArrayList arrayList = this.commons;
        // Once the list runs out, any further shortcuts are left untouched.
        if (arrayList.size() > 0) {
            AppInfo appInfo = (AppInfo) arrayList.remove(0);
            BubbleTextView viewForId = this.launcher.mWorkspace.getViewForId((int) itemInfo2.id);
            shortcutInfo.title = appInfo.title;
            shortcutInfo.intent = appInfo.intent;
            shortcutInfo.iconBitmap = appInfo.iconBitmap;
            this.launcher.runOnUiThread(new androidx.constraintlayout.motion.widget.a_2(3, viewForId, shortcutInfo));
            this.launcher.getModelWriter().updateItemInDatabase(itemInfo2);
        }
    }
}
