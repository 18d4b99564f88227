/*
 * Keeps the home screen's data and loads it on one background thread, "launcher-loader".
 * startLoader posts a LoaderTask to that thread. The task reads screens and items from
 * LauncherProvider in loadWorkspace, first placing every launchable app when no screen is stored.
 * It then builds the drawer's list in loadAllApps and fills the shared sBgDataModel under its
 * lock. It copies that model and posts the bind to the main thread, where it reaches the Callbacks
 * held weakly since initialize, but only if they are still the launcher the load began with.
 * moveItemInDatabase, updateItemInDatabaseHelper and updateWorkspaceScreenOrder post their writes
 * to the same thread, so writes and loads run in the order they were posted.
 */
package com.gn8.launcher;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.UserHandle;

import com.gn8.launcher.model.BgDataModel;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.model.AppInfo;
import edit.listeners.CustomIconStore;

/**
 * Loads the home screen on the loader thread: the screens and items of LauncherProvider, or, on
 * the first start, every launchable app placed row by row; then binds them to the Launcher.
 */
public class LauncherModel {
    /**
     * The loaded screens, top-level items and widgets; the loader replaces them as a whole, and
     * the code here reads and writes them only inside synchronized (sBgDataModel).
     */
    public static final BgDataModel sBgDataModel = new BgDataModel();

    /**
     * A single thread, so every task posted to sWorker runs one at a time, in the order it was
     * posted.
     */
    static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // Started in the static block before sWorker is built, since HandlerThread.getLooper
        // returns null for a thread that was never started.
        sWorkerThread.start();
    }
    static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /** Runnables waiting for the current bind to finish; Launcher$32 runs them. */
    public static final ArrayList<Runnable> mBindCompleteRunnables = new ArrayList<>();

    /**
     * Gives the loader its context, icon cache and grid size.
     */
    final LauncherAppState mApp;
    final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly so the model does not keep a replaced launcher reachable; null until initialize
     * runs.
     */
    WeakReference<Callbacks> mCallbacks;

    /** What the Launcher does with what the loader found. */
    public interface Callbacks {
        /**
         * LoaderTask calls these on the main thread in this order: bindScreens, bindItems,
         * bindAppWidget once for each widget, then bindAllApplications.
         */
        void bindScreens(ArrayList<Long> orderedScreenIds);

        void bindItems(ArrayList<ItemInfo> items);

        void finishBindingItems();

        void bindAllApplications(ArrayList<AppInfo> apps);

        void bindAppWidget(LauncherAppWidgetInfo info);
    }

    LauncherModel(LauncherAppState app) {
        mApp = app;
    }

    /**
     * May be called again for a new launcher; the package callback is unregistered first so a
     * repeated call leaves just one registration.
     */
    public void initialize(Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
        LauncherApps launcherApps = mApp.getContext().getSystemService(LauncherApps.class);
        launcherApps.unregisterCallback(mPackageCallback);
        launcherApps.registerCallback(mPackageCallback);
    }

    /** Apps installed, removed or updated while the launcher runs: the home screen and the drawer load again. */
    final LauncherApps.Callback mPackageCallback = new LauncherApps.Callback() {
        @Override
        public void onPackageAdded(String packageName, UserHandle user) {
            startLoader();
        }

        @Override
        public void onPackageRemoved(String packageName, UserHandle user) {
            startLoader();
        }

        @Override
        public void onPackageChanged(String packageName, UserHandle user) {
            // Cached icons are dropped before the load, so it does not reuse icons cached before
            // the package changed.
            mApp.getIconCache().clear();
            startLoader();
        }

        @Override
        public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
            startLoader();
        }

        @Override
        public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
            startLoader();
        }
    };

    /**
     * Each call queues a fresh full load; queued loads are neither merged nor cancelled, so
     * several package events in a row run several loads, one after another.
     */
    public void startLoader() {
        sWorker.post(new LoaderTask(mApp.getContext()));
    }

    /** Runs r on the main thread: now when already there, else posted. */
    public static void executeRunnable(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** Rewrites the screen table in the given order, on the loader thread. */
    public static void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        sWorker.post(new WorkspaceBatchRunnable(new ArrayList<Long>(screens), context.getContentResolver()));
    }

    /** Puts item on cell (cellX, cellY) of screen screenId in container, and stores the place on the loader thread. */
    public static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        // The item's fields change at once on the calling thread, while its row is written later
        // on the loader thread, after any task posted before it.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.CONTAINER, container);
        values.put(LauncherSettings.Favorites.SCREEN, screenId);
        values.put(LauncherSettings.Favorites.CELLX, cellX);
        values.put(LauncherSettings.Favorites.CELLY, cellY);
        updateItemInDatabaseHelper(context, values, item.id);
    }

    /** Adds item's row on cell (cellX, cellY) of screen screenId in container; item takes the row's id. */
    public static void addItemToDatabase(Context context, ItemInfo item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // Unlike a move, the insert runs on the calling thread, so the row id is known when this
        // returns.
        Uri uri = context.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, values);
        // LauncherProvider.insert returns the table uri with the new id appended; for example,
        // .../favorites/42 gives item.id 42.
        item.id = Long.parseLong(uri.getLastPathSegment());
    }

    /** Writes values into the item's row of the favorites table, on the loader thread. */
    public static void updateItemInDatabaseHelper(Context context, ContentValues values, long itemId) {
        final ContentResolver resolver = context.getContentResolver();
        // The lambda captures values and itemId; the row is matched by _id, passed as a selection
        // argument.
        sWorker.post(() -> resolver.update(LauncherSettings.Favorites.CONTENT_URI, values,
                LauncherSettings.Favorites._ID + "=?", new String[] {Long.toString(itemId)}));
    }

    public class LoaderTask implements Runnable {
        final Context mContext;
        public boolean mIsLoadingAndBindingWorkspace;

        LoaderTask(Context context) {
            mContext = context;
        }

        /** The launcher to bind to, or null when another one has taken its place since the load began. */
        public Callbacks tryGetCallbacks(Callbacks oldCallbacks) {
            Callbacks callbacks = mCallbacks == null ? null : mCallbacks.get();
            // Compared by identity: a different launcher, or a cleared weak reference, gives null,
            // and the bind is dropped.
            return callbacks == oldCallbacks ? callbacks : null;
        }

        @Override
        public void run() {
            // Taken before the load, so the bind can tell whether the launcher changed while the
            // loader worked.
            final Callbacks oldCallbacks = mCallbacks == null ? null : mCallbacks.get();
            mIsLoadingAndBindingWorkspace = true;
            loadWorkspace();
            final ArrayList<AppInfo> apps = loadAllApps();
            final ArrayList<Long> screens;
            final ArrayList<ItemInfo> items;
            final ArrayList<LauncherAppWidgetInfo> widgets;
            // Copied under the lock, so the main thread binds from lists that a later load's clear
            // and refill cannot change.
            synchronized (sBgDataModel) {
                screens = new ArrayList<>(sBgDataModel.workspaceScreens);
                items = new ArrayList<>(sBgDataModel.workspaceItems);
                widgets = new ArrayList<>(sBgDataModel.appWidgets);
            }
            // Posted rather than run here, because binding touches views, which belong to the main
            // thread.
            mMainHandler.post(() -> {
                Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                if (callbacks == null) return;
                callbacks.bindScreens(screens);
                callbacks.bindItems(items);
                for (LauncherAppWidgetInfo widget : widgets) callbacks.bindAppWidget(widget);
                callbacks.bindAllApplications(apps);
            });
            // Posted after the bind on the same main looper, so Launcher$32 runs only once the
            // bind above has run.
            mMainHandler.post(new Launcher$32(this, oldCallbacks));
        }

        void loadWorkspace() {
            ContentResolver resolver = mContext.getContentResolver();
            ArrayList<Long> screens = loadScreens(resolver);
            // With no stored screen, as on the first start, the default layout is inserted first;
            // the query below then reads its rows like any others.
            if (screens.isEmpty()) {
                screens = addDefaultWorkspace(resolver);
            }
            ArrayList<ItemInfo> items = new ArrayList<>();
            ArrayList<LauncherAppWidgetInfo> widgets = new ArrayList<>();
            HashMap<Long, FolderInfo> folders = new HashMap<>();
            ArrayList<ShortcutInfo> inFolders = new ArrayList<>();
            PackageManager pm = mContext.getPackageManager();
            // The package names the user hid, kept as one string separated by ';'.
            List<String> hidden = java.util.Arrays.asList(app.settings.AppSettingsUtils.getHideAppsPkg(mContext).split(";"));
            try (Cursor c = resolver.query(LauncherSettings.Favorites.CONTENT_URI, null, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    int itemType = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ITEM_TYPE));
                    // Widget rows are read as they are, without resolving their app.
                    if (itemType == LauncherSettings.Favorites.ITEM_TYPE_APPWIDGET
                            || itemType == LauncherSettings.Favorites.ITEM_TYPE_CUSTOM_APPWIDGET) {
                        widgets.add(loadAppWidget(c, itemType));
                        continue;
                    }
                    // Any type other than a folder or a widget is read as a ShortcutInfo.
                    ItemInfo info = itemType == LauncherSettings.Favorites.ITEM_TYPE_FOLDER ? new FolderInfo() : new ShortcutInfo();
                    info.id = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID));
                    info.itemType = itemType;
                    info.container = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER));
                    info.screenId = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN));
                    info.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX));
                    info.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY));
                    info.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX));
                    info.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY));
                    info.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
                    if (info instanceof FolderInfo) {
                        folders.put(info.id, (FolderInfo) info);
                        // A folder is bound itself only when it sits on the desktop or the
                        // hotseat; its apps are attached after the loop.
                        if (info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                                || info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) items.add(info);
                        continue;
                    }
                    ShortcutInfo shortcut = (ShortcutInfo) info;
                    // A row whose intent is missing or cannot be parsed is left out.
                    try {
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.INTENT)), 0);
                    } catch (URISyntaxException | NullPointerException e) {
                        continue;
                    }
                    // An app that is no longer installed, or that the user hid, is not shown.
                    ResolveInfo ri = pm.resolveActivity(shortcut.intent, 0);
                    if (ri == null || hidden.contains(ri.activityInfo.packageName)) continue;
                    // A row stored without a title takes the activity's current label.
                    if (info.title == null) info.title = ri.loadLabel(pm);
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow(LauncherSettings.Favorites.ICON));
                    if (itemType == LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT && icon != null) {
                        // An edited app keeps its icon in the row, and its former type in appWidgetId.
                        shortcut.iconBitmap = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                        shortcut.mDefaultItemType = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_ID));
                    } else {
                        // Any other app, or an edited one without a stored icon, shows the cached
                        // icon of its activity.
                        shortcut.iconBitmap = mApp.getIconCache().getIcon(ri.activityInfo);
                    }
                    if (info.container == LauncherSettings.Favorites.CONTAINER_DESKTOP
                            || info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
                        items.add(info);
                    } else {
                        // Anything else sits inside a folder, and its container holds the folder's
                        // row id.
                        inFolders.add(shortcut);
                    }
                }
            }
            // The apps of a folder, in the order of their rank (row by row).
            inFolders.sort((a, b) -> a.cellY != b.cellY ? a.cellY - b.cellY : a.cellX - b.cellX);
            // Apps are attached only after every row is read, since a folder's row may come after
            // its apps in the cursor. Sorted, (cellX 2, cellY 0) comes before (0, 1). An app whose
            // folder row was not loaded is dropped.
            for (ShortcutInfo shortcut : inFolders) {
                FolderInfo folder = folders.get(shortcut.container);
                if (folder != null) folder.contents.add(shortcut);
            }
            synchronized (sBgDataModel) {
                // The model is cleared and refilled in one locked step, so a reader holding the
                // lock never sees it half loaded.
                sBgDataModel.clear();
                sBgDataModel.workspaceScreens.addAll(screens);
                sBgDataModel.workspaceItems.addAll(items);
                sBgDataModel.appWidgets.addAll(widgets);
            }
        }

        /** A widget row: its provider and host id besides its place. */
        LauncherAppWidgetInfo loadAppWidget(Cursor c, int itemType) {
            // Uses the two-argument constructor so the stored itemType, app widget or custom
            // widget, is kept; the provider string is the flattened ComponentName that
            // onAddToDatabase wrote.
            LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(ComponentName.unflattenFromString(
                    c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_PROVIDER))), itemType);
            info.appWidgetId = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.APPWIDGET_ID));
            info.id = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites._ID));
            info.container = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CONTAINER));
            info.screenId = c.getLong(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SCREEN));
            info.cellX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLX));
            info.cellY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.CELLY));
            info.spanX = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANX));
            info.spanY = c.getInt(c.getColumnIndexOrThrow(LauncherSettings.Favorites.SPANY));
            info.title = c.getString(c.getColumnIndexOrThrow(LauncherSettings.Favorites.TITLE));
            return info;
        }

        ArrayList<Long> loadScreens(ContentResolver resolver) {
            ArrayList<Long> screens = new ArrayList<>();
            // With no projection, column 0 is _id, the first column of workspaceScreens, which is
            // the screen id.
            try (Cursor c = resolver.query(LauncherSettings.WorkspaceScreens.CONTENT_URI, null, null, null,
                    LauncherSettings.WorkspaceScreens.SCREEN_RANK)) {
                while (c != null && c.moveToNext()) screens.add(c.getLong(0));
            }
            return screens;
        }

        /** Every launchable app but this one and the hidden ones, by label. */
        List<ResolveInfo> queryLaunchableApps() {
            PackageManager pm = mContext.getPackageManager();
            // Copied into an ArrayList so entries can be removed and sorted.
            List<ResolveInfo> apps = new ArrayList<>(pm.queryIntentActivities(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0));
            List<String> hidden = java.util.Arrays.asList(app.settings.AppSettingsUtils.getHideAppsPkg(mContext).split(";"));
            // The launcher's own package is dropped along with the hidden ones.
            apps.removeIf(ri -> ri.activityInfo.packageName.equals(mContext.getPackageName())
                    || hidden.contains(ri.activityInfo.packageName));
            Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
            return apps;
        }

        static Intent launchIntent(ResolveInfo ri) {
            // The same explicit intent serves drawer apps and the default layout; ShortcutInfo
            // stores it with toUri, and loadWorkspace reads it back with parseUri.
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        /** Every launchable app, with the label and icon the user gave it in the drawer where there is one. */
        ArrayList<AppInfo> loadAllApps() {
            PackageManager pm = mContext.getPackageManager();
            CustomIconStore store = CustomIconStore.getInstance(mContext);
            ArrayList<AppInfo> apps = new ArrayList<>();
            for (ResolveInfo ri : queryLaunchableApps()) {
                AppInfo app = new AppInfo();
                app.intent = launchIntent(ri);
                app.componentName = app.intent.getComponent();
                // The store is keyed by package and activity class; a null title or icon means the
                // user set none.
                String title = store.getTitle(app.componentName.getPackageName(), app.componentName.getClassName());
                app.title = title != null ? title : ri.loadLabel(pm).toString();
                Bitmap icon = store.getIcon(app.componentName.getPackageName(), app.componentName.getClassName());
                // A user's icon is scaled to the grid's icon size, while a cached one is used as
                // it is.
                app.icon = new FastBitmapDrawable(icon != null ? Utilities.resampleIconBitmap(mContext, icon)
                        : mApp.getIconCache().getIcon(ri.activityInfo));
                apps.add(app);
            }
            return apps;
        }

        /** Places every launchable app but this one, by label, row by row over as many screens as they need. */
        ArrayList<Long> addDefaultWorkspace(ContentResolver resolver) {
            PackageManager pm = mContext.getPackageManager();
            List<ResolveInfo> apps = queryLaunchableApps();
            InvariantDeviceProfile grid = mApp.getInvariantDeviceProfile();
            // Cells fill each screen row by row. With 4 columns and 5 rows, perScreen is 20, and
            // app 23 lands on screen 1 (23 / 20), cellX 3 (23 % 20 % 4) and cellY 0 (3 / 4).
            int perScreen = grid.numColumns * grid.numRows;
            ArrayList<Long> screens = new ArrayList<>();
            // Screen 0 is listed even when there is no app to place.
            screens.add(0L);
            for (int i = 0; i < apps.size(); i++) {
                ResolveInfo ri = apps.get(i);
                ShortcutInfo info = new ShortcutInfo();
                info.container = LauncherSettings.Favorites.CONTAINER_DESKTOP;
                info.screenId = i / perScreen;
                info.cellX = i % perScreen % grid.numColumns;
                info.cellY = i % perScreen / grid.numColumns;
                info.title = ri.loadLabel(pm);
                info.intent = launchIntent(ri);
                ContentValues values = new ContentValues();
                info.onAddToDatabase(values);
                resolver.insert(LauncherSettings.Favorites.CONTENT_URI, values);
                // Screen ids grow from 0 as i grows, so each new id is added once and in order.
                if (!screens.contains(info.screenId)) screens.add(info.screenId);
            }
            // Run in place rather than posted, since this is already the loader thread, so the
            // screen rows are written before the list is returned.
            new WorkspaceBatchRunnable(screens, resolver).run();
            return screens;
        }

        /** Set, with a notify, once the main thread has run the bind step that the loader waits for. */
        public boolean mLoadAndBindStepFinished;
    }

    /** The launcher the model binds to, while it lives. */
    public Callbacks getCallbacks() {
        // Null before initialize, or once the launcher is no longer reachable.
        return mCallbacks == null ? null : mCallbacks.get();
    }
}
