/*
 * RecyclerView adapter over a list of WallpaperData. Each bind has Glide load the item's thumbnail
 * URL into the holder's image. Each tap starts the next screen for a result with request code 1,
 * passing the whole WallpaperData as the "wallpaper_data" extra.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.device.WallpaperStoreFragment;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.util.ArrayList;

import launcher.launcher.note.R;

import model.WallpaperData;

/**
 * The latest wallpapers as thumbnails; a tap opens the wallpaper in the set screen (the cropper
 * in the winner app), as the category grid does.
 */
public final class LatestAdapter extends RecyclerView.Adapter<LatestAdapter.Holder> {
    /**
     * Serves for inflating, as the Glide scope and for starting the next screen for a result.
     * Results therefore come back to this activity.
     */
    public final Activity activity;
    /**
     * The caller's list itself is kept, and its size is read on every getItemCount.
     */
    public final ArrayList wallpapers;

    public LatestAdapter(Activity activity, ArrayList wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.activity).inflate(R.layout.wallpaper_latest_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        WallpaperData wallpaper = (WallpaperData) this.wallpapers.get(position);
        // centerCrop fills the cell. Loading into a holder's image view replaces any request that
        // view still had from an earlier bind.
        Glide.with(this.activity).load(wallpaper.thumbnailUrl).centerCrop().into(holder.image);
        // A new listener is set on every bind, capturing this position's wallpaper. A recycled
        // cell therefore opens the item it now shows.
        holder.itemView.setOnClickListener(v -> {
            // isWinnerApp chooses WallpaperCropperActivity over WallpaperSetActivity. Both get the
            // same extra.
            Intent intent = new Intent(this.activity, WallpaperStoreFragment.isWinnerApp
                    ? WallpaperCropperActivity.class : WallpaperSetActivity.class);
            intent.putExtra("wallpaper_data", wallpaper);
            // Request code 1 lets the activity tell this result apart. The crop and set tasks
            // finish the screen with RESULT_OK after the wallpaper is written.
            this.activity.startActivityForResult(intent, 1);
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view search.
            this.image = itemView.findViewById(R.id.wallpaper_item_image);
        }
    }
}
