package com.welrovan.sidebar;

import android.content.Intent;
import android.view.View;

import app.flags.UiUtils;
import app.model.AppInfo;
import app.theme.ui.ThemeLatestAdapter;

import com.welrovan.theme.store.ThemeDownloadActivity;

import model.ThemeInfo;

import search.RecentAppsAdapter;

import themes.ThemeUtils;

/**
 * A tap on a list item: kind 1 a recent app of the search page, started; kind 3 a theme of a store
 * category, opened on its download page when it is online, else applied by its package.
 */
public final class EyeProtectionTimeListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public EyeProtectionTimeListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            UiUtils.startActivitySafely(((RecentAppsAdapter) target).activity, ((AppInfo) payload).intent);
            return;
        }
        ThemeInfo themeInfo = (ThemeInfo) payload;
        ThemeLatestAdapter adapter = (ThemeLatestAdapter) target;
        if (themeInfo.online) {
            adapter.activity.startActivity(new Intent(adapter.activity, ThemeDownloadActivity.class).putExtra("theme_data", themeInfo));
        } else {
            ThemeUtils.applyTheme(adapter.activity, themeInfo.packageName);
        }
    }
}
