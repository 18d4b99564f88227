package com.welrovan.sidebar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * "Got it" on the MIUI pop-up window notice: marks the notice handled (so its dismiss listener
 * leaves the switch alone) and opens MIUI's permission editor for this app, or the app's details
 * screen where that editor is absent.
 */
public final class ResultCallback implements DialogInterface.OnClickListener {
    public final Context context;
    public final boolean[] handled;

    public ResultCallback(Context context, boolean[] handled) {
        this.context = context;
        this.handled = handled;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handled[0] = true;
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
