/*
 * Timer task that polls whether usage-stats access has been granted to the app. Once granted, it
 * stops the polling and restarts PermissionHelperActivity in a cleared new task with an extra for
 * that activity to read. Every run also counts one check, and polling stops once the count exceeds
 * maxChecks.
 */
package app.usetime;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Looper;

import com.example.application.usetime.PermissionHelperActivity;

import java.util.TimerTask;

public final class UsagePermissionTask extends TimerTask {
    public final PermissionHelperActivity activity;

    public UsagePermissionTask(PermissionHelperActivity permissionHelperActivity) {
        this.activity = permissionHelperActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        int i = PermissionHelperActivity.REQUEST_CODE;
        PermissionHelperActivity permissionHelperActivity = this.activity;
        // MODE_ALLOWED means usage-stats access has been granted.
        if (((AppOpsManager) permissionHelperActivity.getSystemService("appops")).checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), permissionHelperActivity.getPackageName()) == AppOpsManager.MODE_ALLOWED) {
            permissionHelperActivity.stopChecking();
            // The timer thread has no Looper, so one is prepared before the activity is started
            // from this background thread.
            Looper.prepare();
            try {
                Intent intent = new Intent();
                // The "action" extra carries "action_finis_self" for the restarted activity to
                // read.
                intent.putExtra("action", "action_finis_self");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(permissionHelperActivity, permissionHelperActivity.getClass());
                permissionHelperActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // quit is called before loop, so loop returns at once instead of blocking the timer
            // thread.
            Looper.myLooper().quit();
            Looper.loop();
        }
        // The count also grows on the run that found access granted. With maxChecks 10, for
        // example, the eleventh run stops checking.
        permissionHelperActivity.checkCount++;
        if (permissionHelperActivity.checkCount > permissionHelperActivity.maxChecks) {
            permissionHelperActivity.stopChecking();
        }
    }
}
