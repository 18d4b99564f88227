package com.gn8.launcher.allapps.horizontal;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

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
}
