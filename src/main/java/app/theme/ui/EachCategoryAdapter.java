package app.theme.ui;

import androidx.collection.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import launcher.launcher.note.R;

import model.WallpaperData;

/**
 * One category's wallpapers as square thumbnails itemWidth wide; each item's tag is its
 * WallpaperData, which the click hands to the set screen.
 */
public final class EachCategoryAdapter extends BaseAdapter {
    public LruCache<String, Object> cache;
    public ArrayList wallpapers;
    public int itemWidth;
    public LayoutInflater inflater;

    /** Drops what the cache holds; the page calls it when it builds a new adapter or closes. */
    public final void release() {
        if (this.cache != null) {
            this.cache.evictAll();
        }
    }

    @Override
    public final int getCount() {
        return (this.wallpapers != null) ? this.wallpapers.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.wallpapers.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.wallpaper_latest_item, parent, false);
            view.getLayoutParams().height = this.itemWidth;
        }
        WallpaperData wallpaper = (WallpaperData) this.wallpapers.get(position);
        Glide.with(view).load(wallpaper.thumbnailUrl).centerCrop().into((ImageView) view.findViewById(R.id.wallpaper_item_image));
        view.setTag(wallpaper);
        return view;
    }
}
