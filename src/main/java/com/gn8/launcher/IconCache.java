package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

import java.util.HashMap;

import iconpack.IconPackManager;

/**
 * The icons of the launchable activities, each drawn at the grid's icon size once and kept by
 * component, for the home screen and the drawer alike.
 */
public class IconCache {
    private final Context mContext;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
    }

    /** The icon of the activity. */
    public synchronized Bitmap getIcon(ActivityInfo activityInfo) {
        ComponentName component = new ComponentName(activityInfo.packageName, activityInfo.name);
        Bitmap icon = mCache.get(component);
        if (icon == null) {
            ResolveInfo ri = new ResolveInfo();
            ri.activityInfo = activityInfo;
            icon = Utilities.createIconBitmap(IconPackManager.getInstance(mContext).loadIcon(ri, mContext.getPackageManager()), mContext);
            mCache.put(component, icon);
        }
        return icon;
    }

    /** Forgets every icon, once their look (icon pack, shape) has changed. */
    public synchronized void clear() {
        mCache.clear();
    }

    /** The icon of the activity that intent starts, or null when none is installed. */
    public Bitmap getIcon(Intent intent) {
        ResolveInfo ri = mContext.getPackageManager().resolveActivity(intent, 0);
        return ri == null ? null : getIcon(ri.activityInfo);
    }

    /** Draws the icons of every launchable app ahead of their first use. */
    public static void preloadIcons(Context context, IconCache cache) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            cache.getIcon(ri.activityInfo);
        }
    }
}
