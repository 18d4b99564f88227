package app.theme.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import app.base.WallpaperStore;

public final class WallpaperDeleteListener2 implements DialogInterface.OnClickListener {
    public final WallpaperLongClickListener owner;
    public final View itemView;
    public final AlertDialog dialog;

    public WallpaperDeleteListener2(WallpaperLongClickListener owner, View itemView, AlertDialog dialog) {
        this.owner = owner;
        this.itemView = itemView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The tag is set by WallpaperGridAdapter.bindItem. The picture is kept in the format it
        // came in, so every image extension is tried, then the .png thumbnail.
        String name = this.itemView.getTag().toString();
        WallpaperStore.deleteJpg(name + ".jpg");
        WallpaperStore.deleteJpg(name + ".png");
        WallpaperStore.deleteJpg(name + ".jpeg");
        WallpaperStore.deletePng(name + ".png");
        WallpaperLongClickListener owner = this.owner;
        // The list is reloaded from storage before notifying, so the adapter count matches the
        // files left.
        owner.localView.cachedItems = WallpaperStore.listWallpaperPaths();
        owner.localView.photoAdapter.notifyDataSetChanged();
        this.dialog.cancel();
    }
}
