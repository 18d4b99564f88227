/*
 * Runnable that refreshes notification badges for a set of changed keys: it reads a
 * semicolon-separated default from preferences, walks the workspace items twice with two operators
 * that share one new HashSet, and then asks the all-apps view to update icon badges for the same
 * keys.
 */
package com.gn8.launcher;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.util.PackageUserKey;

import java.util.HashSet;
import java.util.Set;

import launcher.utils.LauncherUtils;

final class Launcher$19 implements Runnable {
    final Launcher owner;
    final Set updatedBadges;

    public Launcher$19(Launcher this$0, Set updatedBadges) {
        this.owner = this$0;
        this.updatedBadges = updatedBadges;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Launcher launcher = this.owner;
        Workspace mWorkspace = launcher.mWorkspace;
        mWorkspace.getClass();
        PackageUserKey key = new PackageUserKey(null);
        HashSet set = new HashSet();
        // The stored value is split on semicolons; the fallback holds one package name and one
        // activity class name.
        String stringDefault = LauncherPrefs.getStringCustomDefault(mWorkspace.getContext(), "pref_more_missed_call_count_dock_default", "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
        String[] ss = LauncherUtils.splitBySemicolon(stringDefault);
        Set set1 = updatedBadges;
        mWorkspace.mapOverItems(true, new Workspace$31(key, updatedBadges, ss, set));
        mWorkspace.mapOverItems(false, new Workspace$32(mWorkspace, set));
        launcher.mAppsView.updateIconBadges(set1);
    }
}
