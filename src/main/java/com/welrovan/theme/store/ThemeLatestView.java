/*
 * Shows themes in a two-column staggered RecyclerView inside a tab. onCreate finds the views,
 * starts loadThemes and binds ThemePreviewAdapter to the themes list. loadThemes makes a fresh
 * list and passes that same instance to both v_2 and ObjectHelper before handing them to
 * ResultBase.submit. update warns when the list is empty and the network is down, then loads again
 * and notifies the adapter.
 */
package com.welrovan.theme.store;

import app.launcher.task.ObjectHelper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.billingclient.api.v_2;
import com.welrovan.theme.store.widget.SafeStaggeredGridLayoutManager;

import app.settings.AppSettingsUtils;

import config.AppConfig;

import java.util.ArrayList;

import launcher.launcher.note.R;

import result.ResultBase;

import helper.ResultUtils;

import app.theme.ui.ThemePreviewAdapter;

public class ThemeLatestView extends TabView {
    public RecyclerView gridView;
    public ThemePreviewAdapter adapter;
    /**
     * Final and held by the adapter, so contents must change in place.
     */
    public final ArrayList themes = new ArrayList();
    public int selectedIndex = 0;
    public final Activity activity;
    public View loadingView;

    public static final int DEFAULT_CODE = 0;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeLatestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.theme_latest_view, this, true);
    }

    public final void loadThemes() {
        final ArrayList themeLists = new ArrayList();
        v_2 listCallback = new v_2(this, 6, themeLists, false);
        // listCallback and helper share one themeLists instance, built anew on each call.
        ObjectHelper helper = new ObjectHelper(12, this, themeLists);
        ResultBase.submit(listCallback, helper);
    }

    @Override
    public final void onCreate() {
        gridView = (RecyclerView) findViewById(R.id.grid_view);
        loadingView = findViewById(R.id.progress_loading);
        loadThemes();
        adapter = new ThemePreviewAdapter(activity, themes);
        adapter.lowPriority = true;
        StaggeredGridLayoutManager layoutManager = new SafeStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items to fill column gaps.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        gridView.setLayoutManager(layoutManager);
        gridView.addItemDecoration(adapter.decoration);
        gridView.setAdapter(adapter);
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            // Clearing these drops the adapter's references to the activity once the view is
            // destroyed.
            adapter.activity = null;
            adapter.inflater = null;
        }
    }

    @Override
    public final void update() {
        // The toast appears only when nothing is loaded and the network is down. loadThemes still
        // runs in either case.
        if (AppSettingsUtils.isEmpty(themes)) {
            // network is not available, shows a toast to the user
            if (!AppConfig.isNetworkConnected( )) {
                ResultUtils.makeToast((Context) activity, 0, "Network is not available, please check").show();
            }
        }

        loadThemes();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }
}
