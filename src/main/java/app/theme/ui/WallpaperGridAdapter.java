/*
 * Feeds the local wallpaper grid. Position 0 is a fixed tile with its own layout, and each later
 * position shows the file at localView.cachedItems[position - 1], loaded by Glide at the cell
 * size. getView reuses a recycled view only when its root id matches the layout that position
 * needs, and bindItem then fills it. If binding finds no image view, a fresh item layout is
 * inflated and bound. WallpaperLongClickListener and WallpaperPickListener read the tag that
 * bindItem sets in order to locate files.
 */
package app.theme.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperLocalView;

import config.AppConfig;

import java.io.File;

import launcher.launcher.note.R;

public final class WallpaperGridAdapter extends BaseAdapter {
    public final WallpaperLocalView localView;
    public final int itemWidth;
    public final int itemHeight;

    public WallpaperGridAdapter(WallpaperLocalView localView) {
        super();
        this.localView = localView;
        int col = localView.getContext().getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        int padd = 10;
        // Screen width minus col + 1 gaps of 10dp, split across col columns. For example, 1080 px
        // at density 3 with 3 columns gives (1080 - 120) / 3 = 320 px wide, and the 0.8 factor
        // makes it 256 px tall.
        this.itemWidth = (int) ((AppConfig.screenWidth - padd * (col + 1) * AppConfig.density) / col);
        this.itemHeight = (int) (itemWidth * 0.8F);
    }

    public final boolean bindItem(int position, View convertView) {
        // The tile at position 0 has nothing to bind, so it reports false.
        if (position == 0) return false;
        ImageView wallpaperItem = (ImageView) convertView.findViewById(R.id.wallpaperitem);
        if (wallpaperItem != null) {
            WallpaperLocalView localView = this.localView;
            Glide.with(localView.activity)
                    .load(Uri.fromFile(new File(localView.cachedItems.get(position - 1))))
                    .override(this.itemWidth, this.itemHeight).centerCrop()
                    .placeholder(localView.placeholderDrawable)
                    .into(wallpaperItem);
            // replace strips every ".png" in the file name, not only a trailing one, and leaves
            // the base name as the tag.
            convertView.setTag(new File(localView.cachedItems.get(position - 1)).getName().replace(".png", ""));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int getCount() {
        // One extra entry for the tile at position 0, so an empty list still shows that tile.
        return this.localView.cachedItems.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        // The item is the position itself, and getItemId matches it, which lets the listeners test
        // id 0 for the tile.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WallpaperLocalView localView = this.localView;
        if (convertView == null) {
            if (position == 0) {
                convertView = LayoutInflater.from(localView.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.height = this.itemHeight;
            } else {
                convertView = LayoutInflater.from(localView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.height = this.itemHeight;
            }
        } else if (position == 0) {
            if (convertView.getId() != R.id.local_wallpaper_choose_item) {
                convertView = LayoutInflater.from(localView.activity).inflate(R.layout.play_wallpaper_choose_item, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.height = this.itemHeight;
            }
        } else {
            if (convertView.getId() != R.id.local_wallpaper_item) {
                convertView = LayoutInflater.from(localView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
                ViewGroup.LayoutParams params = convertView.getLayoutParams();
                params.height = this.itemHeight;
            }
        }
        // Position 0 never binds, hence the position check. For a wallpaper item, a view without
        // the image view is replaced and bound again.
        if (!bindItem(position, convertView) && position != 0) {
            convertView = LayoutInflater.from(localView.activity).inflate(R.layout.play_wallpaper_item, parent, false);
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = this.itemHeight;
            bindItem(position, convertView);
        }
        return convertView;
    }
}
