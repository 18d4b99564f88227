/*
 * Feeds the widget's wallpaperItems list to its RecyclerView. Holders are inflated with the
 * widget's Material-themed inflater. Binding an item does four things: sizes it to the childWidth
 * and childHeight from onMeasure, hides the holder's extra view, loads the preview through Glide
 * into the rounded image, and attaches a click listener.
 */
package com.gn8.launcher.widget.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liveeffectlib.wallpaper.WallpaperItem;

import launcher.launcher.note.R;

final class ParallaxWallpaperDisplayWidgetView$Adapter extends RecyclerView.Adapter<ParallaxWallpaperDisplayWidgetView$Holder> {
    public ParallaxWallpaperDisplayWidgetView$Adapter(ParallaxWallpaperDisplayWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public final ParallaxWallpaperDisplayWidgetView$Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = widget.getCompatInflater(widget).inflate(R.layout.simple_round_imageview, parent, false);
        ParallaxWallpaperDisplayWidgetView$Holder holder = new ParallaxWallpaperDisplayWidgetView$Holder(widget, root);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // Counts the shared list directly, so loadWallpapers must call notifyDataSetChanged after
        // refilling it, which it does.
        return widget.getWallpaperItems(widget).size();
    }

    @Override
    public final void onBindViewHolder(@NonNull ParallaxWallpaperDisplayWidgetView$Holder holder, int position) {
        // The size is set on every bind because childWidth and childHeight start at 0 and are only
        // filled in by onMeasure.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = widget.getChildWidth(widget);
        lp.height = widget.getChildHeight(widget);
        ParallaxWallpaperDisplayWidgetView$Holder.getMore(holder).setVisibility(View.GONE);
        // previewImage is the android.resource URI string built in loadWallpapers. The listener
        // gets the holder and position so it can act after the load.
        Glide.with(widget.getContext())
                .asBitmap()
                .load(((WallpaperItem)widget.getWallpaperItems(widget).get(position)).previewImage)
                .listener(new ParallaxWallpaperDisplayWidgetView$Adapter$1(ParallaxWallpaperDisplayWidgetView$Adapter.this, holder, position))
                .into(ParallaxWallpaperDisplayWidgetView$Holder.getIv(holder));
        WallpaperItem itemInfo = (WallpaperItem)widget.getWallpaperItems(widget).get(position);
        // The click listener receives the adapter, this holder and the item bound at this
        // position.
        holder.itemView.setOnClickListener(new ParallaxWallpaperDisplayWidgetView$Adapter$2(ParallaxWallpaperDisplayWidgetView$Adapter.this, holder, itemInfo));

    }

    final ParallaxWallpaperDisplayWidgetView widget;
}
