package com.gn8.launcher.util;

import android.content.ComponentName;
import android.os.Process;
import android.os.UserHandle;
import android.service.notification.StatusBarNotification;

import com.gn8.launcher.ShortcutInfo;

import java.util.Objects;

import app.model.AppInfo;

/**
 * An app's package and the user it runs for: the key under which its notifications are counted
 * for its icon's badge.
 */
public class PackageUserKey {
    public String mPackageName;
    public UserHandle mUser = Process.myUserHandle();

    public PackageUserKey(String packageName) {
        mPackageName = packageName;
    }

    public static PackageUserKey fromNotification(StatusBarNotification sbn) {
        PackageUserKey key = new PackageUserKey(sbn.getPackageName());
        key.mUser = sbn.getUser();
        return key;
    }

    /** Takes the package and user of an icon's tag (a home-screen app or a drawer app); false when it names no app. */
    public boolean updateFromTag(Object tag) {
        ComponentName component = tag instanceof ShortcutInfo && ((ShortcutInfo) tag).intent != null
                ? ((ShortcutInfo) tag).intent.getComponent() : tag instanceof AppInfo ? ((AppInfo) tag).componentName : null;
        if (component == null) return false;
        mPackageName = component.getPackageName();
        mUser = tag instanceof ShortcutInfo ? ((ShortcutInfo) tag).user : Process.myUserHandle();
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PackageUserKey && Objects.equals(mPackageName, ((PackageUserKey) obj).mPackageName)
                && Objects.equals(mUser, ((PackageUserKey) obj).mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPackageName, mUser);
    }
}
