/*
 * Runs one of two background jobs chosen by the constructor: mode 1 builds the list of launchable
 * apps for a SelectAppsActivity, and mode 0 reads storage totals for a StorageMemoryView.
 * doInBackground and onPostExecute both switch on the same mode field and cast target to match it,
 * so with the no-argument constructor the caller must set target to a WeakReference of the
 * activity before execute. For apps, the worker thread fills the activity's apps list, sorts it,
 * and seeds the shared AppItem.allApps and SelectAppsActivity.cachedApps lists; onPostExecute then
 * calls onAppsLoaded. For storage, the worker stores sizes and formatted text on the view, and
 * onPostExecute writes them into the view's binding and progress drawable.
 */
package com.welrovan.sidebar.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.SortComparator;

import binding.StorageViewBinding;
import helper.ResultUtils;
import model.AppItem;
import app.flags.UiUtils;
import app.base.WallpaperStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadAppsTask extends AsyncTask
{
    /**
     * Fixed at construction. 0 selects the storage job; any other value, including the 1 set by
     * the no-argument constructor, falls to the default app-loading branch.
     */
    public final int mode;
    /**
     * In the app mode this holds a WeakReference to the activity, so a running task does not keep
     * a finished activity alive. In mode 0 it holds the StorageMemoryView itself.
     */
    public Object target;

    /**
     * Leaves target null, so the caller must assign the WeakReference before execute; otherwise
     * both default branches fail on appsRef.get().
     */
    public LoadAppsTask() {
        super();
        this.mode = 1;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch(this.mode) {
            default: {
                Void[] voidParams = (Void[])params;
                WeakReference appsRef = (WeakReference)(this.target);
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity)appsRef.get();
                ArrayList appList = SelectAppsActivity.cachedApps;
                // Apps are loaded only when the shared cache is null or empty. Otherwise the
                // activity's list is left as it is, and onPostExecute still calls onAppsLoaded.
                if (appList == null || appList.size() <= 0) {
                    if (selectAppsActivity != null) {
                        // Clearing first keeps a repeated run from appending a second copy of
                        // every app.
                        selectAppsActivity.apps.clear();
                        // With newApiAvailable set, LauncherApps lists the launchable activities
                        // for the current user. Otherwise PackageManager is queried for
                        // MAIN/LAUNCHER activities, and those items get a null user.
                        if(UiUtils.newApiAvailable) {
                            LauncherApps launcherApps = (LauncherApps)selectAppsActivity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                            List apps = launcherApps.getActivityList(null, android.os.Process.myUserHandle());
                            DisplayMetrics dm = selectAppsActivity.getResources().getDisplayMetrics();
                            for(int i = 0; i < apps.size(); ++i) {
                                LauncherActivityInfo launcherActivityInfo = (LauncherActivityInfo)apps.get(i);
                                // Icons are rendered at the display's densityDpi.
                                AppItem appItem = new AppItem(launcherActivityInfo.getLabel().toString(), UiUtils.drawToBitmap(launcherActivityInfo.getIcon(dm.densityDpi), selectAppsActivity), launcherActivityInfo.getComponentName().getPackageName(), launcherActivityInfo.getUser(), new Intent().setComponent(launcherActivityInfo.getComponentName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), launcherActivityInfo.getComponentName());
                                // Components already in selectedComponents start checked, so
                                // earlier choices survive a reload.
                                if(selectAppsActivity.selectedComponents.contains(launcherActivityInfo.getComponentName())) {
                                    appItem.selected = true;
                                }
                                if (selectAppsActivity.apps == null) return null;
                                selectAppsActivity.apps.add(appItem);
                            }
                        } else {
                            PackageManager packageManager = selectAppsActivity.getPackageManager();
                            Intent intent = new Intent("android.intent.action.MAIN");
                            intent.addCategory("android.intent.category.LAUNCHER");
                            List resolveInfos = packageManager.queryIntentActivities(intent, 0);
                            for (int i = 0; i < resolveInfos.size(); ++i) {
                                ResolveInfo app = (ResolveInfo)resolveInfos.get(i);
                                // Resolve entries without activityInfo are skipped, because the
                                // package and class name come from it.
                                if (app.activityInfo != null) {
                                    String packageName = app.activityInfo.packageName;
                                    String className = app.activityInfo.name;
                                    ComponentName mComponentName = new ComponentName(packageName, className);
                                    AppItem appItem = new AppItem((String) app.loadLabel(packageManager), UiUtils.drawToBitmap(app.loadIcon(packageManager), selectAppsActivity), packageName, null, new Intent().setComponent(mComponentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), mComponentName);
                                    if (selectAppsActivity.selectedComponents.contains(mComponentName)) {
                                        appItem.selected = true;
                                    }
                                    selectAppsActivity.apps.add(appItem);
                                }
                            }
                        }
                        // The list is sorted before it is published, so both shared lists receive
                        // it in sorted order.
                        Collections.sort(selectAppsActivity.apps, new SortComparator(2));
                        // The lock on allApps serializes the seeding. Each shared list is filled
                        // only while it is empty, so a second task does not add duplicates.
                        // cachedApps is filled only when it is non-null.
                        synchronized (AppItem.allApps) {
                            if (AppItem.allApps.size() == 0) {
                                AppItem.allApps.addAll(new ArrayList<AppItem>(selectAppsActivity.apps));
                            }
                            if (SelectAppsActivity.cachedApps != null && SelectAppsActivity.cachedApps.size() == 0) {
                                SelectAppsActivity.cachedApps.addAll(selectAppsActivity.apps);
                            }
                        }
                    }
                }
            }
            return null;
            case 0:
                Integer[] intParams = (Integer[])params;
                long x = ResultUtils.getTotalStorage(); // 设置总的大小
                // The view is held strongly in this mode; results are stored on its fields for
                // onPostExecute to apply on the UI thread.
                StorageMemoryView memoryView = (StorageMemoryView)this.target;
                memoryView.totalSize = x;
                // Used space is total minus available: 64 GB total with 16 GB available gives 48
                // GB used.
                memoryView.usedSize = x - ResultUtils.getAvailableStorage(memoryView.getContext());
                memoryView.usedSizeText = WallpaperStore.formatSize(memoryView.usedSize);
                WallpaperStore.formatSize(ResultUtils.getAvailableStorage(memoryView.getContext()));
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch(this.mode) {
            default: {
                WeakReference appsRef = (WeakReference)(this.target);
                super.onPostExecute((Void)object);
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity)appsRef.get();
                // The callback is skipped when the activity has been collected or is finishing.
                if (selectAppsActivity == null || selectAppsActivity.isFinishing()) return;
                selectAppsActivity.onAppsLoaded();
            }
            return;
            case 0:
                super.onPostExecute((Integer)object);
                StorageMemoryView storageMemoryView = (StorageMemoryView)this.target;
                StorageViewBinding binding = storageMemoryView.binding;
                // Without a binding there is nothing to write into, so both texts and the bar are
                // left as they are.
                if (binding == null) {
                    return;
                }
                storageMemoryView.binding.usedText.setText((CharSequence)storageMemoryView.usedSizeText);
                storageMemoryView.binding.totalText.setText((CharSequence)("/ " + WallpaperStore.formatSize(storageMemoryView.totalSize)));
                Drawable drawable = storageMemoryView.progressDrawable;
                if (drawable == null) return;
                // The fraction used is scaled to the drawable level range 0–10000. For example, 48
                // of 64 gives 0.75 × 10000 = 7500. A null progressDrawable skips this step.
                drawable.setLevel((int)((float)storageMemoryView.usedSize / (float)storageMemoryView.totalSize * 10000.0f));
                return;
        }
    }

    /**
     * Storage constructor: sets mode 0 and holds the view directly as target.
     */
    public LoadAppsTask(StorageMemoryView storageMemoryView) {
        super();
        this.mode = 0;
        this.target = storageMemoryView;
    }
}
