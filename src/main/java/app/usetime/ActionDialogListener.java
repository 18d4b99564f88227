/*
 * Dialog click handler shared by four owners, where kind decides both how target is cast and what
 * happens. Kind 0 opens PermissionHelperActivity in a new task. Kind 1 opens the
 * overlay-permission settings for the owner's package and dismisses the dialog. Kind 2 starts a
 * WallpaperCropTask, and any other kind starts a WallpaperSetTask. For these two task kinds, the
 * clicked item index picks a mode number for the task.
 */
package app.usetime;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.example.application.usetime.AppStatsApplicationActivity;
import com.example.application.usetime.PermissionHelperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import app.action.DialogOwnerHolder;
import app.theme.ui.ClickListener;
import app.theme.ui.WallpaperCropTask;
import app.wallpaper.WallpaperSetTask;

import rounded.corners.roundcorner.CornerStyleActivity;

public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionDialogListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 3 is the default for any item index other than 0 or 1. Index 0 gives 1 and index 1
        // gives 2; for example, the third item, index 2, keeps 3.
        int i2 = 3;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                int i3 = AppStatsApplicationActivity.REQUEST_CODE;
                AppStatsApplicationActivity appStatsApplicationActivity = (AppStatsApplicationActivity) obj;
                appStatsApplicationActivity.getClass();
                Intent intent = new Intent(appStatsApplicationActivity, PermissionHelperActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appStatsApplicationActivity.startActivity(intent);
                return;
            case 1:
                DialogOwnerHolder dialogOwnerHolder = (DialogOwnerHolder) obj;
                // The holder's owner must be a CornerStyleActivity, and its package name forms the
                // "package:" Uri that points the settings screen at this app.
                Intent intent2 = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((CornerStyleActivity)dialogOwnerHolder.owner).getPackageName()));
                ((CornerStyleActivity)dialogOwnerHolder.owner).startActivity(intent2);
                // This is the only branch that dismisses the dialog itself.
                dialogInterface.dismiss();
                return;
            case 2:
                if (i == 0) {
                    i2 = 1;
                } else if (i == 1) {
                    i2 = 2;
                }
                ClickListener clickListener = (ClickListener) obj;
                // The activity fills both constructor parameters. THREAD_POOL_EXECUTOR lets the
                // task run in parallel with other AsyncTasks instead of queuing on the serial
                // default.
                new WallpaperCropTask(clickListener.activity, clickListener.activity, i2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            default:
                if (i == 0) {
                    i2 = 1;
                } else if (i == 1) {
                    i2 = 2;
                }
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) obj;
                new WallpaperSetTask(wallpaperSetActivity, wallpaperSetActivity, i2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
        }
    }
}
