/*
 * Shows the enabled wallpapers from the stored JSON in a RecyclerView grid inside a tab. When more
 * than four of them have a tag containing KKStoreTabHostActivity.externalStoragePath, a shuffled
 * pick of those is moved to the front. Loading is lazy: onCreate only finds the RecyclerView and
 * adds spacing, the first onStart loads the data and builds a LatestAdapter, and every update
 * reloads it and builds a new adapter. The list is final and filled in place, so each adapter is
 * built on the same object.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import app.base.WallpaperStore;

import app.theme.ui.GridSpacingDecoration;
import app.theme.ui.LatestAdapter;

import model.WallpaperData;

public class WallpaperLatestView extends TabView implements AdapterView.OnItemClickListener {
    public RecyclerView recyclerView;
    public LatestAdapter adapter;
    public final ArrayList wallpapers = new ArrayList();
    /**
     * Cleared after the first onStart, so later starts keep the existing adapter.
     */
    public boolean needLoad = true;
    public final Activity activity;
    public final float itemSpace;

    public WallpaperLatestView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WallpaperLatestView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.activity = (Activity)context;
        LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_latest_view_list, this, true);
        this.itemSpace = (float)context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
    }

    public final void setupAdapter() {
        this.adapter = new LatestAdapter(this.activity, this.wallpapers);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.activity, this.getResources().getInteger(R.integer.theme_gire_wallpaper_column), 1, false));
        this.recyclerView.setAdapter(this.adapter);
    }

    public final void loadWallpapers() {
        this.wallpapers.clear();
        String json = WallpaperStore.loadWallpaperJson();
        // A null or empty JSON string leaves the list empty, so the loop and the reordering below
        // have nothing to work on.
        if (!TextUtils.isEmpty(json)) {
            this.wallpapers.addAll(WallpaperStore.parseWallpapers(json));
        }

        Iterator iterator = this.wallpapers.iterator();
        ArrayList matched = new ArrayList();
        List picked = matched;

        while (iterator.hasNext()) {
            WallpaperData wallpaper = (WallpaperData)iterator.next();
            if (!wallpaper.enabled) {
                iterator.remove();
                continue;
            }

            // Matching is a case-insensitive substring test, so keyword "Win" matches tag
            // "windows11". The break adds each wallpaper to matched at most once, and an empty
            // keyword matches nothing.
            String keyword = KKStoreTabHostActivity.externalStoragePath;
            if (!TextUtils.isEmpty(keyword)) {
                for (String tag : (ArrayList<String>)wallpaper.tags) {
                    if (tag.toLowerCase().contains(keyword.toLowerCase())) {
                        matched.add(wallpaper);
                        break;
                    }
                }
            }
        }

        // Move a few tag-matching wallpapers to the front of the list
        if (matched.size() > 4) {
            // picked is the same list as matched, so the shuffle reorders matched itself. Then the
            // first four are taken, unless the keyword equals "win11", in which case all matches
            // are kept.
            Collections.shuffle(picked);
            if (!TextUtils.equals("win11", KKStoreTabHostActivity.externalStoragePath)) {
                picked = matched.subList(0, 4);
            }

            // Removal goes by id, so the picked entries and any others with the same ids leave
            // their old places before the picks are inserted at index 0. For example, 20
            // wallpapers with 6 matches (not "win11") lose 4 entries and get them back at the
            // front, still 20 in total.
            ArrayList pickedIds = new ArrayList();

            int index;
            for (index = 0; index < picked.size(); ++index) {
                pickedIds.add(((WallpaperData)picked.get(index)).id);
            }

            // The walk runs backwards, so removing an index does not shift entries that are still
            // to be checked.
            for (index = this.wallpapers.size() - 1; index >= 0; --index) {
                if (pickedIds.contains(((WallpaperData)this.wallpapers.get(index)).id)) {
                    this.wallpapers.remove(index);
                }
            }

            this.wallpapers.addAll(0, picked);
        }
    }


    @Override
    public final void onCreate() {
        this.recyclerView = (RecyclerView)this.findViewById(R.id.wallpaper_item_rv);
        int columns = this.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(columns, (int) this.itemSpace));
    }

    @Override
    public final void onStart() {
        // Only the first start loads; later starts do nothing until update is called.
        if (this.needLoad) {
            this.loadWallpapers();
            this.setupAdapter();
            this.needLoad = false;
        }

    }

    @Override
    public final void update() {
        // Each update reloads the list and creates a new adapter and layout manager, so the notify
        // below acts on the new adapter.
        this.loadWallpapers();
        this.setupAdapter();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position % 2 == 0) {
            view.setClickable(false);
            view.setEnabled(false);
        }

    }

    @Override
    public final void onDestroy() {
        // Setting needLoad to false keeps a later onStart from reloading into the cleared list.
        this.needLoad = false;
        this.wallpapers.clear();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
