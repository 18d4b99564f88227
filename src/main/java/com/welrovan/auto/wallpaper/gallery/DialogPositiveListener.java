package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of a notice; kind picks what it opens for target. Kind 1: the system screen
 * where the app (target, a Context) is allowed to draw over other apps.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogPositiveListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1: {
                Context context = (Context) target;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + context.getPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) == null) {
                    intent = Intent.createChooser(intent, "");
                }
                context.startActivity(intent);
                break;
            }
        }
    }
}
