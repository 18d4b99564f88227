/*
 * Dialog click handler shared by three owners, where kind decides both how target is cast and what
 * happens. Kind 0 asks MainActivity's permission launcher for a folder under Pictures. Kind 1
 * forwards to BadgeAppListAdapter.onDialogConfirm. Any other kind opens the overlay-permission
 * settings for an OverlayPermissionHolder. The clicked button index is not consulted.
 */
package app.jalrovik;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultLauncher;

import com.gn8.launcher.appbadge.BadgeAppListAdapter;
import com.galnerel.edit.studio.MainActivity;

import tools.OverlayPermissionHolder;

public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public MultiActionClickListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                ActivityResultLauncher activityResultLauncher = mainActivity.getPermissionLauncher();
                // Nothing is launched if the activity has no permission launcher yet.
                if (activityResultLauncher != null) {
                    // The input is the absolute path of the public Pictures directory plus
                    // "/icon_studio", parsed as a Uri.
                    activityResultLauncher.launch(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/icon_studio"));
                }
                return;
            case 1:
                BadgeAppListAdapter.onDialogConfirm((BadgeAppListAdapter) this.target);
                return;
            default:
                OverlayPermissionHolder overlayPermissionHolder = (OverlayPermissionHolder) this.target;
                overlayPermissionHolder.getClass();
                Context context = overlayPermissionHolder.context;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.getPackageName()));
                // If no activity resolves the settings intent, it is wrapped in a chooser with an
                // empty title instead of being sent directly.
                ComponentName resolveActivity = intent.resolveActivity(context.getPackageManager());
                if (resolveActivity != null) {
                    intent.setComponent(resolveActivity);
                } else {
                    intent = Intent.createChooser(intent, "");
                }
                context.startActivity(intent);
                // The flag is set only after startActivity returns, which records that the request
                // was made.
                overlayPermissionHolder.overlayRequested = true;
                return;
        }
    }
}
