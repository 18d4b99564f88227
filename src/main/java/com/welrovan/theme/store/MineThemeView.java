/*
 * Shows the downloaded themes in a grid and applies them. onCreate registers a receiver for
 * uninstall and apply broadcasts and starts BackgroundTask kind 5, whose list arrives through
 * onThemesLoaded. mThemeDataList and mApplyMap are always rebuilt together, so each package maps
 * to its current position. For an in-range position, applyTheme may start a wallpaper thread and
 * then posts the theme apply. needApplyWallpaper tells whether that thread is still running for a
 * given package. onDestroy must follow onCreate so the receiver gets unregistered.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.BackgroundTask;

import com.welrovan.theme.ThemeConfig;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;

import model.ThemeInfo;

import ui.ThemeAdapter;

/**
 * The store's "mine" page of themes: the downloaded themes found on disk, the applied one marked.
 * A tap applies a theme: its wallpaper, when it has one, and the theme itself.
 */
public class MineThemeView extends TabView {
    /** How many built-in themes lead the list. */
    public static int defaultCount;

    public final Context mContext;
    public final ArrayList mThemeDataList = new ArrayList();
    /** Each listed theme's position, by package name. */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();
    public String mApplyThemePkg;
    public boolean applyPending;
    public RecyclerView themeGrid;
    public ThemeAdapter themeAdapter;
    public ThemeUpdateReceiver updateReceiver;
    public String wallpaperPkg;
    public Thread wallpaperThread;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.mine_theme_view, this, true);
    }

    @Override
    public void onCreate() {
        mApplyThemePkg = ThemeConfig.getThemePackageName(mContext);
        themeGrid = findViewById(R.id.mine_theme_grid);
        themeGrid.setLayoutManager(new GridLayoutManager(mContext, getResources().getInteger(R.integer.theme_grid_columns_online)));
        themeAdapter = new ThemeAdapter(this, mThemeDataList);
        themeGrid.setAdapter(themeAdapter);
        updateReceiver = new ThemeUpdateReceiver(this);
        IntentFilter filter = new IntentFilter("uninstall_theme");
        // The apply action carries this app's package name as its prefix. With
        // RECEIVER_NOT_EXPORTED, only this app's broadcasts reach the receiver.
        filter.addAction(mContext.getPackageName() + ".ACTION_APPLY_THEME");
        ContextCompat.registerReceiver(mContext, updateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        new Thread(new BackgroundTask(this, 5)).start();
    }

    @Override
    public void onDestroy() {
        if (updateReceiver != null) {
            mContext.unregisterReceiver(updateReceiver);
            // The field is nulled so that a second onDestroy doesn't unregister again, which would
            // throw IllegalArgumentException.
            updateReceiver = null;
        }
    }

    public final boolean checkIsApply$1(String packageName) {
        return TextUtils.equals(packageName, mApplyThemePkg);
    }

    /** Whether this theme's wallpaper is still being set. */
    public final boolean needApplyWallpaper(String packageName) {
        // This turns false as soon as the thread ends. A theme whose wallpaper is already set
        // therefore no longer counts as waiting on it.
        return wallpaperThread != null && wallpaperThread.isAlive() && TextUtils.equals(wallpaperPkg, packageName);
    }

    public static void setApplyPending(MineThemeView view, boolean pending) {
        view.applyPending = pending;
    }

    public static ThemeAdapter getThemeAdapter(MineThemeView view) {
        return view.themeAdapter;
    }

    public final void refreshThemes() {
        if (themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
        }
    }

    /** Starts the theme's wallpaper (wallpaper.jpg, else wallpaper.png in its folder) and then the theme. */
    public final void applyTheme(int position) {
        if (position < 0 || position >= mThemeDataList.size()) {
            return;
        }
        ThemeInfo info = (ThemeInfo) mThemeDataList.get(position);
        String themePath = LauncherUtils.themesDir + info.name;
        // For a theme named Ocean, themesDir + "Ocean/wallpaper.jpg" is used if it exists, else
        // the png path. If neither exists, no thread starts and wallpaperPkg keeps its last value.
        String wallpaper = LauncherUtils.fileExists(themePath + "/wallpaper.jpg") ? themePath + "/wallpaper.jpg" : themePath + "/wallpaper.png";
        if (LauncherUtils.fileExists(wallpaper)) {
            wallpaperPkg = info.packageName;
            wallpaperThread = new Thread(new WallpaperApplyTask(this, wallpaper));
            wallpaperThread.start();
        }
        // The theme apply is posted whether or not a wallpaper thread started, so the two can be
        // underway at the same time.
        post(new app.theme.ui.ThemeApplyTask(this, position, 0));
    }

    /** The loader's list replaces the shown one. */
    public static void onThemesLoaded(MineThemeView view, ArrayList themes) {
        // The list and the map change together under the list's lock, and the adapter is notified
        // only after the lock is released. A null list leaves the grid empty.
        synchronized (view.mThemeDataList) {
            view.mThemeDataList.clear();
            view.mApplyMap.clear();
            if (themes != null) {
                view.mThemeDataList.addAll(themes);
            }
            for (int i = 0; i < view.mThemeDataList.size(); i++) {
                view.mApplyMap.put(((ThemeInfo) view.mThemeDataList.get(i)).packageName, i);
            }
        }
        view.refreshThemes();
    }

    /** Drops an uninstalled theme from the list, when the position still holds it. */
    public static void onThemeUninstalled(MineThemeView view, String packageName, int position, String name) {
        // Checking the package at that position keeps a stale position, left over from before a
        // reload, from removing a different theme.
        if (position >= 0 && position < view.mThemeDataList.size()
                && TextUtils.equals(((ThemeInfo) view.mThemeDataList.get(position)).packageName, packageName)) {
            view.mThemeDataList.remove(position);
            // A copy is passed because onThemesLoaded clears mThemeDataList before adding, which
            // would otherwise empty its own source. The rebuild also renumbers mApplyMap: with A,
            // B, C and B removed, C now maps to 1.
            onThemesLoaded(view, new ArrayList(view.mThemeDataList));
        }
    }
}
