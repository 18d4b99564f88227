/*
 * Lists the wallpapers of one category in a grid and opens a detail screen for the one tapped. The
 * category name arrives as the "wallpaper_data" extra, read as a String. It becomes the toolbar
 * title and filters the wallpaper JSON loaded and parsed through WallpaperStore. The filtered list
 * is handed by reference to an EachCategoryAdapter. A receiver for the online-wallpaper broadcast
 * is registered in onCreate and unregistered in onDestroy, which also clears the list and releases
 * the adapter.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import com.midelor.ToolbarActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import launcher.launcher.note.R;

import config.AppConfig;

import app.base.WallpaperStore;

import app.device.WallpaperStoreFragment;

import app.theme.ui.EachCategoryAdapter;

import receiver.WallpaperReceiver;

import model.WallpaperData;

public class WallpaperEachCategoryActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {
    public static final int DIALOG_ID;
    public GridView photoGrid;
    public String category;
    public ArrayList wallpapers;
    public EachCategoryAdapter adapter;
    public WallpaperReceiver receiver;
    public String wallpaperJson;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler();

    static {
        DIALOG_ID = 0;
    }

    @Override
    public final int getToolbarBackgroundColor() {
        return 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before loadWallpapers reads the stored JSON through
        // WallpaperStore.
        WallpaperStore.init();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wallpaper_each_category_activity);
        this.photoGrid = (GridView)this.findViewById(R.id.photo_grid);
        // Must be set before initToolbar and loadWallpapers, because both read category.
        this.category = (String)this.getIntent().getSerializableExtra("wallpaper_data");
        this.initToolbar();
        // The list is filtered before the adapter is built, so the adapter receives the final list
        // object.
        this.loadWallpapers();
        this.photoGrid.setOnItemClickListener(this);
        if (this.adapter != null) {
            this.adapter.release();
        }

        EachCategoryAdapter categoryAdapter = new EachCategoryAdapter();
        // A plain LruCache counts entries, so this cache holds at most 22 items.
        categoryAdapter.cache = new LruCache<>(22);
        // The adapter holds this same list object, so clearing it in onDestroy also empties what
        // the adapter holds.
        categoryAdapter.wallpapers = this.wallpapers;
        int columns = this.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // The subtraction and division are integer operations: a 1080 px screen with 3 columns
        // gives (1080 - 6) / 3 = 358 px per item.
        categoryAdapter.itemWidth = (int)((AppConfig.screenWidth - 6) / columns * 1.0F);
        categoryAdapter.inflater = (LayoutInflater)this.getSystemService("layout_inflater");
        this.adapter = categoryAdapter;
        this.photoGrid.setAdapter(categoryAdapter);
        this.receiver = new WallpaperReceiver(this, 3);
        ContextCompat.registerReceiver(this, this.receiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having completed, since the list, the adapter and the receiver are
        // all created there.
        this.wallpapers.clear();
        this.adapter.release();
        this.unregisterReceiver(this.receiver);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        // The Winner app flag picks the cropper screen; every other build opens
        // WallpaperSetActivity. In both cases the tapped cell's tag is passed on.
        if (WallpaperStoreFragment.isWinnerApp) {
            intent.setClass(this, WallpaperCropperActivity.class);
        } else {
            intent.setClass(this, WallpaperSetActivity.class);
        }

        intent.putExtra("wallpaper_data", (Serializable)view.getTag());
        this.startActivityForResult(intent, 1);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results and OK results that carry data both reach the superclass; only an OK
        // result without data is dropped.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // Keeps only the wallpapers of the selected category
    public final void loadWallpapers() {
        // A missing or empty JSON string leaves the list empty. Otherwise the list is replaced by
        // a freshly parsed one, so any reference to the old list no longer sees the data.
        if (this.wallpapers != null) {
            this.wallpapers.clear();
        } else {
            this.wallpapers = new ArrayList();
        }

        this.wallpaperJson = null;
        this.wallpaperJson = WallpaperStore.loadWallpaperJson();
        if (this.wallpaperJson != null && this.wallpaperJson.length() != 0) {
            this.wallpapers = WallpaperStore.parseWallpapers(this.wallpaperJson);
            Iterator iterator = this.wallpapers.iterator();

            while(iterator.hasNext()) {
                WallpaperData wallpaper = (WallpaperData)iterator.next();
                // Disabled entries are dropped, as on the latest list. Comparison ignores case
                // and trims only the selected category, not the wallpaper's own category.
                if (!wallpaper.enabled || !wallpaper.category.equalsIgnoreCase(this.category.trim())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        // The title is the raw, untrimmed category string; when there is no toolbar, nothing is
        // set.
        if (this.getMToolbar() != null) {
            this.getMToolbar().setTitle(this.category);
        }

    }
}
