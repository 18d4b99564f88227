package com.gn8.launcher.allapps.horizontal;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.AppInfo;

/**
 * The drawer's apps laid out in horizontal pages, for the horizontal drawer.
 */
public class AppsCustomizePagedView extends RecyclerView {
    public AppsCustomizePagedView(Context context) {
        super(context);
    }

    /** Lays the pages out again after the apps have changed. */
    public void updatePageCountsAndInvalidateData() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** The apps shown first, on the first page. */
    public final ArrayList<AppInfo> mSuggestApps = new ArrayList<>();

    /** Replaces the suggested apps; refresh lays the pages out again. */
    public void updateSuggestAppInfos(List<AppInfo> apps, boolean refresh) {
        mSuggestApps.clear();
        mSuggestApps.addAll(apps);
        if (refresh) {
            updatePageCountsAndInvalidateData();
        }
    }
}
