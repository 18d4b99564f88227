/*
 * Shows a grid of theme category names read from the store's theme config. The hosting fragment
 * calls onCreate, which wires the grid to an adapter that starts with empty arrays and then reads
 * the config on a new thread. loadCategories hands the names back to the UI thread with post, and
 * update refreshes the grid there. Tapping a cell starts the per-category screen for a result.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import launcher.launcher.note.R;

import config.AppConfig;

import app.theme.ui.CategoryAdapter;

/**
 * Grid of the theme categories named in the store's theme config; tapping one opens
 * ThemeEachCategoryActivity for that category.
 */
public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public GridView grid;
    public CategoryAdapter adapter;
    public final Activity activity;

    public ThemeCategoryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ThemeCategoryView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The context must be an Activity. It is cast here and again when a cell is tapped, and
        // both casts fail for any other context.
        this.activity = (Activity)context;
        LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_category_view, this, true);
    }

    @Override
    public final void onCreate() {
        this.grid = findViewById(R.id.category_grid);
        this.grid.setOnItemClickListener(this);
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        // The empty arrays let the grid draw with no cells until the config arrives, so the
        // adapter never reads null arrays.
        categoryAdapter.iconIds = new int[0];
        categoryAdapter.names = new String[0];
        Context context = this.activity;
        categoryAdapter.context = context;
        categoryAdapter.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        int columns = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
        // Each cell is the screen width less one padding on each side of every column, split among
        // the columns and widened by 3%. For example, 1080 wide with 3 columns and padding 12
        // gives (1080 - 48) / 3 = 344, which becomes 354.
        categoryAdapter.itemWidth = (int)((AppConfig.screenWidth - (columns + 1) * padding) / columns * 1.03F);
        this.adapter = categoryAdapter;
        this.grid.setAdapter(categoryAdapter);
        // The config is fetched over the network, so it is read off the main thread.
        new Thread(this::loadCategories).start();
    }

    /** Collects the category names of the config's themes (layer themes first), in order, and shows them. */
    public final void loadCategories() {
        // A LinkedHashSet keeps a category named by several themes only once, in the order it was
        // first met.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        // Any exception while fetching or parsing stops the scan. The names collected so far are
        // still shown, and none are shown when the config can't be read at all.
        try {
            JSONObject config = new JSONObject(ThemeConfigService.getConfigJson());
            for (String key : new String[]{"layer_themes", "themes"}) {
                JSONArray themes = config.optJSONArray(key);
                for (int i = 0; themes != null && i < themes.length(); i++) {
                    JSONArray categories = themes.getJSONObject(i).optJSONArray("category_name");
                    for (int k = 0; categories != null && k < categories.length(); k++) {
                        names.add(categories.getString(k));
                    }
                }
            }
        } catch (Exception e) {
        }
        int[] iconIds = new int[names.size()];
        // Every category gets the same generic icon.
        Arrays.fill(iconIds, R.drawable.wallpaper_categories_others);
        // The adapter is changed only on the UI thread, through post, because this method runs on
        // the loader thread.
        post(() -> {
            this.adapter.names = names.toArray(new String[0]);
            this.adapter.iconIds = iconIds;
            update();
        });
    }

    @Override
    public final void update() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.getContext(), ThemeEachCategoryActivity.class);
        // The clicked cell's tag is passed on as the extra. The result returns to the hosting
        // activity with request code 1.
        intent.putExtra("wallpaper_data", (Serializable)view.getTag());
        ((Activity)this.getContext()).startActivityForResult(intent, 1);
    }
}
