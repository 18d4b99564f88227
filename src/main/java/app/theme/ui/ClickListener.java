package app.theme.ui;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.theme.store.WallpaperCropperActivity;

import app.theme.ThemeUtils;
import app.usetime.ActionDialogListener;
import launcher.launcher.note.R;

/**
 * The cropper's buttons. Kind 0: the info button explains the crop types. Kind 1: the set button
 * asks which wallpaper to set where the platform can tell them apart, else sets the home one.
 */
public final class ClickListener implements View.OnClickListener {
    public final WallpaperCropperActivity activity;
    public final int kind;

    public ClickListener(WallpaperCropperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new MaterialAlertDialogBuilder(activity).setMessage(R.string.wallpaper_cropper_info)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else if (ThemeUtils.supportsWallpaperFlags()) {
            new MaterialAlertDialogBuilder(activity).setTitle(R.string.wallpaper_instructions)
                    .setItems(R.array.which_wallpaper_options, new ActionDialogListener(this, 2)).show();
        } else {
            new WallpaperCropTask(activity, activity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
