/*
 * Shows a grid of wallpaper categories inside a tab and opens a per-category screen when one is
 * tapped. The constructor inflates the layout. onCreate then finds the grid and builds a
 * CategoryAdapter from nineteen fixed icon drawables, the names in a string array and an item
 * width worked out from the screen width, so update has nothing to refresh until onCreate has run.
 * A tap sends the tapped cell's tag as the "wallpaper_data" extra to
 * WallpaperEachCategoryActivity, which is started for a result with request code 1.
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

import java.io.Serializable;

import launcher.launcher.note.R;

import config.AppConfig;

import app.theme.ui.CategoryAdapter;

public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public GridView grid;
    public CategoryAdapter adapter;
    public final Activity activity;

    public WallpaperCategoryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WallpaperCategoryView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The cast throws ClassCastException if this view is inflated with a context that is not
        // an Activity, such as the application context.
        this.activity = (Activity)context;
        // Attaching to this view (attachToRoot true) puts the grid into this view's own hierarchy,
        // which is what lets findViewById in onCreate find it.
        LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_category_view, this, true);
    }

    @Override
    public final void onCreate() {
        this.grid = findViewById(R.id.category_grid);
        this.grid.setOnItemClickListener(this);
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryAdapter.iconIds = new int[]{R.drawable.wallpaper_categories_scenery, R.drawable.wallpaper_categories_animal, R.drawable.wallpaper_categories_plants, R.drawable.wallpaper_categories_people, R.drawable.wallpaper_categories_still_life, R.drawable.wallpaper_categories_sports, R.drawable.wallpaper_categories_city, R.drawable.wallpaper_categories_galaxies, R.drawable.wallpaper_categories_food, R.drawable.wallpaper_categories_dreamworld, R.drawable.wallpaper_categories_cartoon, R.drawable.wallpaper_categories_love, R.drawable.wallpaper_categories_arts, R.drawable.wallpaper_categories_simplicity, R.drawable.wallpaper_categories_car, R.drawable.wallpaper_categories_technology, R.drawable.wallpaper_categories_festival, R.drawable.wallpaper_categories_solid_color, R.drawable.wallpaper_categories_others};
        // This nineteen-slot array is only a placeholder sized to the icons; the resource array
        // read a few lines below replaces it.
        categoryAdapter.names = new String[19];
        Context context = this.activity;
        categoryAdapter.context = context;
        categoryAdapter.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        int columns = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // Columns and padding set the item width below, and every operand before the 1.03F factor
        // is an int. For example, a 1080 px screen with 3 columns and 10 px padding gives (1080 -
        // 40) / 3 = 346, then 346 * 1.03 = 356.38, truncated to 356.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
        // Width left after the gaps between and around the columns, split evenly
        categoryAdapter.itemWidth = (int)((AppConfig.screenWidth - (columns + 1) * padding) / columns * 1.03F);
        categoryAdapter.names = context.getResources().getStringArray(R.array.wallpaper_categories_name);
        this.adapter = categoryAdapter;
        this.grid.setAdapter(categoryAdapter);
    }

    @Override
    public final void update() {
        // update may be called before onCreate has built the adapter, and this check turns that
        // call into a no-op.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.getContext(), WallpaperEachCategoryActivity.class);
        // The cell's tag is forwarded unchanged, and the receiving activity reads this extra back
        // as its category String.
        intent.putExtra("wallpaper_data", (Serializable)view.getTag());
        ((Activity)this.getContext()).startActivityForResult(intent, 1);
    }

    /**
     * Left empty, so results from the started category screen are ignored here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
