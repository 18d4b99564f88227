package com.android.billingclient.api;

import android.content.Intent;
import android.net.Uri;

import com.da.config.activity.AppRecommendActivity;

import java.io.File;

import app.launcher.task.ObjectHelper;

/**
 * App code that R8 placed in the billing package. Kind 3 runs on the recommend screen's UI thread
 * once its download file is known: a file not yet there is fetched through the browser from the
 * recommended app's URL; once it is there, the screen has nothing more to do and closes.
 */
public final class w_2 implements Runnable {
    public final ObjectHelper helper;
    public final int kind;
    public final File file;
    public final boolean flag;

    public w_2(ObjectHelper helper, int kind, File file, boolean flag) {
        this.helper = helper;
        this.kind = kind;
        this.file = file;
        this.flag = flag;
    }

    @Override
    public void run() {
        AppRecommendActivity activity = (AppRecommendActivity) helper.second;
        if (!file.exists()) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.recommendInfo.url)));
        }
        activity.finish();
    }
}
