package app.callbacks;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import dialog.ResultUtils;

import launcher.launcher.note.R;

import wallpaper.UriBitmapSource;

/**
 * Picker entry for an image behind a Uri: a built-in wallpaper resource, a saved image or a photo
 * the user picked. Its tile stays hidden until ThumbnailLoadTask has made the thumbnail.
 */
public class UriWallpaperInfo extends ResultCallback {
    public final Uri uri;
    /** A photo the user picked: it is cropped before it is set, and saved. */
    public boolean picked;

    public UriWallpaperInfo(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View createView(WallpaperPickerActivity activity, LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(R.layout.wallpaper_picker_item, parent, false);
        view.setVisibility(View.GONE);
        new ThumbnailLoadTask(this, activity, 1).execute();
        return view;
    }

    @Override
    public void onClick(WallpaperPickerActivity activity) {
        activity.setCropViewTileSource(new UriBitmapSource(activity, uri), true, false, null, null);
    }

    /**
     * A picked photo is cropped and saved (cropImageAndSetWallpaper); any other image asks for home,
     * lock or both, then is set whole there (ThumbnailLoadTask mode 0).
     */
    @Override
    public void onSave(WallpaperPickerActivity activity) {
        if (picked) {
            activity.cropImageAndSetWallpaper(uri);
            return;
        }
        ResultUtils.executeCropTaskAfterPrompt(activity,
                new ThumbnailLoadTask(new UriBitmapSource(activity, uri), activity, 0), activity.cancelListener);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isNamelessWallpaper() {
        return true;
    }
}
