/*
 * Drop target that uninstalls the app behind a dragged item. getUninstallTarget maps an item to a
 * resolvable non-system activity component, and supportsUninstall adds user restriction checks to
 * decide whether a drop is accepted. completeDrop starts the system uninstall screen through
 * startUninstallActivity. When the drag source asks for the outcome, it is told after the launcher
 * resumes whether the component is gone. Before the base drop handling runs, onDrop notifies a
 * DropTargetSource.
 */
package com.gn8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.AttributeSet;
import android.widget.Toast;

import com.gn8.launcher.compat.LauncherActivityInfoCompat;
import com.gn8.launcher.compat.LauncherAppsCompat;

import launcher.launcher.note.R;

public class UninstallDropTarget extends ButtonDropTarget {

    /**
     * Implemented by drag sources that want to know whether the dragged app was removed;
     * completeDrop passes the source in when it implements this.
     */
    public interface DropTargetResultCallback {
        void onDragObjectRemoved(boolean internalDrop);
    }

    /**
     * Drag sources implementing this are called in onDrop before the base drop handling runs.
     */
    public interface DropTargetSource {
        boolean deferCompleteDropAfterUninstallActivity();
    }

    public UninstallDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UninstallDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // com.gn8.launcher.ButtonDropTarget
    public void onFinishInflate() {
        super.onFinishInflate();
        // The hover tint and icon are loaded after inflation, and the icon becomes the start
        // drawable at its intrinsic bounds.
        this.mHoverColor = getResources().getColor(R.color.uninstall_target_hover_tint);
        Drawable d = getResources().getDrawable(R.drawable.ic_uninstall_launcher);
        this.mDrawable = d;
        setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
    }

    /**
     * Returns the component to uninstall, or null when the item has no component intent, cannot be
     * resolved for its user, or belongs to a system app. AppInfo items always go to lookup;
     * ShortcutInfo items go only with itemType 0 or 1.
     */
    private static ComponentName getUninstallTarget(Context context, ItemInfo item) {
        Intent intent = null;
        UserHandle user = null;
        if (item instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) item;
            intent = appInfo.intent;
            user = appInfo.user;
        } else if ((item instanceof ShortcutInfo) && (((ShortcutInfo) item).itemType == 0 || ((ShortcutInfo) item).itemType == 1)) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) item;
            intent = shortcutInfo.intent;
            user = shortcutInfo.user;
        } else if ((item instanceof ShortcutInfo) && ((ShortcutInfo) item).itemType == 1 && ((ShortcutInfo) item).intent != null && ((ShortcutInfo) item).intent.getComponent() != null && ((ShortcutInfo) item).intent.getData() == null) {
            ShortcutInfo shortcutInfo2 = (ShortcutInfo) item;
            intent = shortcutInfo2.intent;
            user = shortcutInfo2.user;
        }
        ComponentName infoTarget = null;
        // Items of any other type leave intent null and end here.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }

        LauncherActivityInfoCompat launcherActivityInfoCompat = null;
        // A failed resolution is logged and treated like an unresolved activity, so the result is
        // null.
        try {
            launcherActivityInfoCompat = LauncherAppsCompat.getInstance(context).resolveActivity(intent, user);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (launcherActivityInfoCompat != null) {
            ApplicationInfo appInfo = launcherActivityInfoCompat.getApplicationInfo();
            // System apps (FLAG_SYSTEM) cannot be uninstalled.
            if ((appInfo.flags & 1) == 0) {
                infoTarget = launcherActivityInfoCompat.getComponentName();
            }
        }
        return infoTarget;
    }

    public static boolean supportsUninstall(Context context, ItemInfo item) {
        // Either user restriction blocks uninstall for every item. They are read only when the
        // ATLEAST_JB_MR2 flag is set.
        if (Utilities.ATLEAST_JB_MR2) {
            UserManager um = (UserManager) context.getSystemService(Context.USER_SERVICE);
            Bundle restrictions = um.getUserRestrictions();
            if (restrictions.getBoolean(UserManager.DISALLOW_APPS_CONTROL, false) || restrictions.getBoolean(UserManager.DISALLOW_UNINSTALL_APPS, false)) {
                return false;
            }
        }
        return getUninstallTarget(context, item) != null;
    }

    /**
     * Returns true only when the uninstall intent was started. With no target, a toast says system
     * apps cannot be uninstalled and the callback gets false at once.
     */
    public static boolean startUninstallActivity(Launcher launcher, ItemInfo info, DropTargetResultCallback callback) {
        ComponentName cn = getUninstallTarget(launcher, info);
        boolean success = false;
        if (cn == null) {
            Toast.makeText(launcher, R.string.uninstall_system_app_text, Toast.LENGTH_SHORT).show();
        } else {
            // ACTION_DELETE with a package Uri opens the system uninstall flow for cn's package.
            // EXTRA_USER selects the item's profile, and the flags start it as a new task that
            // stays out of recents.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", cn.getPackageName(), cn.getClassName()))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra(Intent.EXTRA_USER, info.user);
            launcher.startActivity(intent);

            success = true;
        }

        if (callback != null) {
            UserHandle user = info.user;
            if (success) {
                // The outcome is only known after the uninstall screen closes, so the check waits
                // for the launcher to resume.
                launcher.addOnResumeCallback(new Launcher.OnResumeCallback() {
                    @Override
                    public void onLauncherResume() {
                        // After a 500 ms delay the component is resolved again for the same user.
                        // If it no longer resolves, the item counts as removed; if it still
                        // resolves, the callback gets false.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                boolean removed;
                                LauncherActivityInfoCompat lai = LauncherAppsCompat.getInstance(launcher).resolveActivity(new Intent().setComponent(cn), user);
                                if (lai == null) {
                                    removed = true;
                                } else {
                                    removed = false;
                                }
                                callback.onDragObjectRemoved(removed);
                            }
                        }, 500);
                    }
                });
            } else if (callback != null) {
                callback.onDragObjectRemoved(false);
            }
        }
        return success;
    }

    @Override
    public boolean supportsDrop(DragSource source, ItemInfo info) {
        // Only items that supportsUninstall approves are accepted, so system apps and restricted
        // users are turned away before any drop.
        return supportsUninstall(getContext(), info);
    }

    @Override
    public final void onDrop(final DropTarget.DragObject d) {
        if (d.dragSource instanceof DropTargetSource) {
            ((DropTargetSource) d.dragSource).deferCompleteDropAfterUninstallActivity();
        }
        super.onDrop(d);
    }

    @Override
    public void completeDrop(DropTarget.DragObject d) {
        DropTargetResultCallback callback = null;
        // Only drag sources implementing DropTargetResultCallback learn the outcome; other sources
        // get no report.
        if (d.dragSource instanceof DropTargetResultCallback) {
            callback = (DropTargetResultCallback) d.dragSource;
        }
        startUninstallActivity(mLauncher, d.dragInfo, callback);
    }
}
