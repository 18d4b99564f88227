/*
 * Builds the usage ring view once in onCreate and refills it in onResume, so coming back from the
 * usage access screen redraws it with fresh data. When access is allowed, foreground times from
 * the last day are summed per package, sorted longest first and cut to as many apps as AnnularView
 * has colours, then handed over as two lists in matching order.
 */
package com.example.application.usetime;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.os.Bundle;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.example.application.usetime.View.AnnularView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.usetime.ActionDialogListener;
import launcher.launcher.note.R;

/**
 * The app usage statistics page: a ring of the apps used most in the last day, by their time in front. Without usage
 * access it asks for it, and its button sends the user to PermissionHelperActivity (ActionDialogListener 0).
 */
public class AppStatsApplicationActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1;
    public AnnularView annularView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.usage_stats_title);
        annularView = new AnnularView(this, null);
        setContentView(annularView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any mode other than MODE_ALLOWED, including the default one, shows the dialog and
        // returns, so the ring keeps whatever it showed before.
        if (getSystemService(AppOpsManager.class).checkOpNoThrow("android:get_usage_stats", Process.myUid(), getPackageName())
                != AppOpsManager.MODE_ALLOWED) {
            new AlertDialog.Builder(this).setMessage(R.string.usage_access_message)
                    .setPositiveButton(R.string.settings_button_text, new ActionDialogListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return;
        }
        long now = System.currentTimeMillis();
        HashMap<String, Long> times = new HashMap<>();
        for (UsageStats used : getSystemService(UsageStatsManager.class)
                .queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 60 * 60 * 1000L, now)) {
            if (used.getTotalTimeInForeground() > 0) {
                // One package can come back in several daily entries, and merge adds them: 300000
                // ms and 120000 ms give 420000 ms. Zero-time entries are skipped, so unused apps
                // get no key.
                times.merge(used.getPackageName(), used.getTotalTimeInForeground(), Long::sum);
            }
        }
        ArrayList<Map.Entry<String, Long>> most = new ArrayList<>(times.entrySet());
        // Comparing b to a sorts by time, longest first.
        most.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        ArrayList<String> packages = new ArrayList<>();
        ArrayList<Long> packageTimes = new ArrayList<>();
        // With 6 colours and 10 apps only the top 6 are kept; with 3 apps all 3 are kept; with
        // none both lists stay empty.
        for (Map.Entry<String, Long> entry : most.subList(0, Math.min(AnnularView.COLORS.length, most.size()))) {
            packages.add(entry.getKey());
            packageTimes.add(entry.getValue());
        }
        // Index i of both lists describes the same app, which the view relies on.
        annularView.setUsage(packages, packageTimes);
    }
}
