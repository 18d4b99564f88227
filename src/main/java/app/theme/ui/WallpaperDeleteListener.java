/*
 * Handles a dialog button by deleting one wallpaper's files and then reloading the wallpaper list
 * into its owning view. For a normal wallpaper it deletes, through WallpaperStore, the base name
 * held in the anchor view's tag under three image extensions, plus a png preview. Video and live
 * wallpapers lose their png preview and also their files under the app's external files directory.
 * After deletion the list is reloaded from the store, turned into display items, and the adapter
 * is told the whole data set changed.
 */
package app.theme.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.base.WallpaperStore;
import app.text.StringUtils;
import com.welrovan.theme.store.MineWallpaperView;

import java.io.File;

public final class WallpaperDeleteListener implements DialogInterface.OnClickListener {
    public final WallpaperHolder holder;
    public final WallpaperInfo2 wallpaper;
    public final View anchor;

    public WallpaperDeleteListener(WallpaperHolder wallpaperHolder, WallpaperInfo2 wallpaper, View anchor) {
        super();
        this.holder = wallpaperHolder;
        this.wallpaper = wallpaper;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final WallpaperInfo2 wallpaper = this.wallpaper;
        // The type must not be null, or this equals call throws before anything is deleted.
        final boolean sameMode = wallpaper.type.equals("normal");
        final View anchor = this.anchor;

        final WallpaperHolder holder = this.holder;
        if (sameMode) { // normal
            // The anchor's tag gives the base file name; each image extension is tried so the file
            // is removed whichever one it has.
            final String file = anchor.getTag().toString();

            WallpaperStore.deleteWallpaperFile(file + ".jpg");
            WallpaperStore.deleteWallpaperFile(file + ".png");
            WallpaperStore.deleteWallpaperFile(file + ".jpeg");

            WallpaperStore.deletePreviewFile(file + ".png");
        } else {
            WallpaperStore.deletePreviewFile(anchor.getTag().toString() + ".png");

            Context ctx = holder.wallpaperView.getContext();

            final String type = wallpaper.type;
            final String wallpaperName = wallpaper.fileName;
            // getExternalFilesDir can return null when external storage is unavailable; then only
            // the preview file is deleted.
            final File extDir = ctx.getExternalFilesDir(null);
            if (extDir != null) {
                if (type.equals("type_video_wallpaper")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(extDir.getPath());
                    String separator = File.separator;
                    StringUtils.appendFour(builder, separator, "VideoWallpaper", separator, wallpaperName);
                    String coverPath = builder.append(".jpg").toString();
                    // The video sits next to its cover: for a wallpaper named sea, <external
                    // files>/VideoWallpaper/sea.mp4.
                    String videoPath = StringUtils.appendTwoAndGet(new StringBuilder().append(extDir.getPath()).append(separator)
                            .append("VideoWallpaper").append(separator), wallpaperName, ".mp4");

                    File cover = new File(coverPath);
                    File video = new File(videoPath);
                    if (cover.exists()) {
                        cover.delete();
                    }
                    if (video.exists()) {
                        video.delete();
                    }
                } else {
                    StringBuilder builder = new StringBuilder().append(extDir.getPath());
                    String separator = File.separator;
                    String coverDirPath = androidx.constraintlayout.core.motion.a_2.s(builder, separator,
                            ".ThemePlay/wallpaper/LiveWallpaper", separator, wallpaperName);

                    // remove the unpacked folder and its zip
                    File coverDir = new File(coverDirPath);
                    if (coverDir.exists()) {
                        // The folder's files are deleted one level deep before the folder itself,
                        // since File.delete does not remove a directory that still has entries.
                        File[] coverFiles = coverDir.listFiles();
                        for (File coverFile : coverFiles) {
                            coverFile.delete();
                        }
                        coverDir.delete();
                    }
                    File zipFile = new File(StringUtils.concatStrings(coverDirPath, ".zip"));
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                }
            }
        }

        // The list is reloaded from the store after every branch, so it reflects whatever files
        // were actually removed.
        holder.wallpaperView.wallpaperList = WallpaperStore.loadWallpapers();

        final MineWallpaperView view = holder.wallpaperView;
        // displayItems must be rebuilt from the new list before notifyDataSetChanged, because the
        // adapter reads the display items.
        view.displayItems = MineWallpaperView.toDisplayItems(view.wallpaperList);
        view.adapter.notifyDataSetChanged();
    }
}
