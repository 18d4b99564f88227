package model;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

/**
 * One launchable app in the app pickers: its label, icon, package, user, launch intent and
 * component, and whether the user has picked it.
 */
public final class AppItem {
    /** Every launchable app, filled once by the first LoadAppsTask that finishes. */
    public static final ArrayList<AppItem> allApps = new ArrayList<>();

    public final String title;
    public Bitmap icon;
    public final String packageName;
    public final UserHandle user;
    public final Intent intent;
    public final ComponentName componentName;
    public boolean selected;

    public AppItem(String title, Bitmap icon, String packageName, UserHandle user, Intent intent, ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;
    }
}
