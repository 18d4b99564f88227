/*
 * Applies the theme stored at index 1 of the view's theme list, but only after any pending
 * wallpaper apply has finished. While needApplyWallpaper reports true, run reposts itself every
 * 500 ms. Once it is clear, it broadcasts an apply intent if the theme differs from the current
 * one. It then moves the applied flag from the previously applied entry to the new one and
 * refreshes the view. The previous entry is found through mApplyMap, a package-to-index map, and
 * falls back to index 1 when the current package has no entry.
 */
package com.welrovan.theme.store;

import android.content.Intent;

import java.util.HashMap;

import registry.ThemeRegistry;

import model.ThemeInfo;

public final class ThemeApplyTask implements Runnable {
    public final MineThemeView themeView;

    public ThemeApplyTask(final MineThemeView view) {
        this.themeView = view;
    }

    @Override
    public final void run() {
        final MineThemeView view = this.themeView;
        // The target is always the entry at index 1, so the list must hold at least two entries
        // before this runs.
        final ThemeInfo info = (ThemeInfo) view.mThemeDataList.get(1);
        if (view.needApplyWallpaper(info.packageName)) {
            // Wait until the wallpaper has been applied before switching the theme
            MineThemeView.setApplyPending(view, true);
            view.postDelayed(this, 500L);
        } else {
            MineThemeView.setApplyPending(view, false);
            ThemeInfo previous = null;
            String applyPkg = view.mApplyThemePkg;
            try {
                // With no package applied yet, nothing is broadcast or flagged, and only the
                // refresh below runs.
                if (applyPkg != null) {
                    // The broadcast and the registry entry happen only for a real change, but
                    // reapplying the same package still rewrites both applied flags below.
                    if (!view.mApplyThemePkg.equals(info.packageName)) {
                        applyPkg = view.mContext.getPackageName();
                        Intent intent = new Intent(applyPkg + ".ACTION_APPLY_THEME");
                        intent.putExtra("EXTRA_THEME_PKG", info.packageName);
                        intent.putExtra("EXTRA_THEME_NAME", info.name);
                        intent.setPackage(view.mContext.getPackageName());
                        view.mContext.sendBroadcast(intent);
                        ThemeRegistry.register(info);
                    }

                    HashMap<String, Integer> applyMap = view.mApplyMap;
                    if (applyMap.get(view.mApplyThemePkg) == null) {
                        previous = (ThemeInfo) view.mThemeDataList.get(1);
                    } else {
                        previous = (ThemeInfo) view.mThemeDataList.get(applyMap.get(view.mApplyThemePkg).intValue());
                    }
                    previous.applied = false;
                    view.mApplyThemePkg = info.packageName;
                    info.applied = true;


                }
            } catch (Exception e) {
            }



            // The refresh runs even when the block above threw, because the catch swallows every
            // exception.
            view.refreshThemes();

        }

    }
}
