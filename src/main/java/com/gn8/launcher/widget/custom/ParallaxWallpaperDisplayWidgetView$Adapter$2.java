package com.gn8.launcher.widget.custom;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

import com.liveeffectlib.wallpaper.WallpaperItem;

import app.flags.UiUtils;

/**
 * Click on one bound item: asks for the item's live wallpaper to be set.
 * It keeps the adapter, holder and item of the bind it was made for.
 */
final class ParallaxWallpaperDisplayWidgetView$Adapter$2 implements View.OnClickListener {

    final ParallaxWallpaperDisplayWidgetView$Adapter adapter;
    final ParallaxWallpaperDisplayWidgetView$Holder holder;
    final WallpaperItem itemInfo;

    public ParallaxWallpaperDisplayWidgetView$Adapter$2(ParallaxWallpaperDisplayWidgetView$Adapter adapter, ParallaxWallpaperDisplayWidgetView$Holder holder, WallpaperItem itemInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, itemInfo.service);
        UiUtils.startActivitySafely(adapter.widget.getContext(), intent);
    }
}
