/*
 * Gathers storage and app figures off the main thread, then writes them into the activity's views.
 * doInBackground reads the data partition's block counts with StatFs and counts launcher
 * activities. It stores these results in fields instead of returning them. onPostExecute runs on
 * the main thread and reads those fields to show free space in gigabytes, the installed-app text
 * and the used-space arc.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import launcher.launcher.note.R;

public final class StorageInfoTask extends AsyncTask<Integer, Void, Integer> {
    public final StorageManageActivity activity;
    public long usedBlocks;
    public long totalBlocks;
    public long availableBytes;
    public int appCount;

    public StorageInfoTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Integer doInBackground(Integer[] params) {
        String path = Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(path);
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        totalBlocks = statFs.getBlockCountLong();
        // Used space is counted in blocks and only feeds the arc ratio, so block size cancels out.
        usedBlocks = totalBlocks - availableBlocks;
        // For example, 1,000,000 available blocks of 4096 bytes give 4,096,000,000 bytes.
        availableBytes = availableBlocks * blockSize;

        // 统计带启动入口的应用数量
        int count = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // Each matching launcher activity counts once, so an app with two launcher entries
            // adds two.
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 1);
            if (list != null) {
                count = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        appCount = count;
        // The result is always null. onPostExecute reads the fields instead.
        return null;
    }

    @Override
    public final void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (null != activity.availableSizeText) {
            NumberFormat format = new DecimalFormat("###0.0");
            // Dividing by 1024 three times gives gigabytes with one decimal, so 4,096,000,000
            // bytes shows as "3.8".
            activity.availableSizeText.setText("" + format.format(availableBytes / 1024.0 / 1024.0 / 1024.0));
        }
        if (null != activity.installedAppText) {
            activity.installedAppText.setText(String.format(activity.getResources().getString(R.string.sidebar_installed_app), appCount));
        }
        if (null != activity.storageDrawable && null != activity.storageImage) {
            // The used fraction times 360 gives the arc in degrees: 250 of 1000 blocks used gives
            // 90. A zero total gives NaN, which casts to 0.
            activity.storageDrawable.sweepAngle = (int) ((float) usedBlocks / totalBlocks * 360.0f);
            activity.storageDrawable.invalidateSelf();
        }
    }
}
