/*
 * Holds the rounded image and the extra view of one inflated thumbnail item. The corner radius is
 * set from round_corner_20 when the holder is created, and static getters expose both private
 * fields to the adapter.
 */
package com.gn8.launcher.widget.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.util.RoundRectImageView;

import launcher.launcher.note.R;

final class ParallaxWallpaperDisplayWidgetView$Holder extends RecyclerView.ViewHolder {
    public ParallaxWallpaperDisplayWidgetView$Holder(ParallaxWallpaperDisplayWidgetView widget, View itemView) {
        super(itemView);
        this.iv = itemView.findViewById(R.id.iv);
        this.iv.cornerRadius = widget.getResources().getDimensionPixelSize(R.dimen.round_corner_20);
        // more_view is hidden by the adapter on every bind.
        this.more = itemView.findViewById(R.id.more_view);
    }

    public static RoundRectImageView getIv(ParallaxWallpaperDisplayWidgetView$Holder $holder) {
        return $holder.iv;
    }

    public static View getMore(ParallaxWallpaperDisplayWidgetView$Holder $holder) {
        return $holder.more;
    }

    private final RoundRectImageView iv;
    private final View more;
}
