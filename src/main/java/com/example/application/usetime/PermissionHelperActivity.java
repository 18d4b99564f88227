package com.example.application.usetime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import java.util.Timer;

import app.usetime.UsagePermissionTask;

/**
 * Asks for usage-stats access: opens the system's usage access screen and checks once a second
 * (at most maxChecks times) whether access was granted; once it is, this screen is started again
 * with the action "action_finis_self" and closes, which brings the user back to the app.
 */
public class PermissionHelperActivity extends Activity {
    public static final int REQUEST_CODE = 1001;
    public int checkCount;
    public int maxChecks = 60;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (finishedBy(getIntent())) {
            return;
        }
        try {
            startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_CODE);
        } catch (Exception e) {
            finish();
            return;
        }
        timer = new Timer();
        timer.schedule(new UsagePermissionTask(this), 1000, 1000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finishedBy(intent);
    }

    private boolean finishedBy(Intent intent) {
        if ("action_finis_self".equals(intent.getStringExtra("action"))) {
            stopChecking();
            finish();
            return true;
        }
        return false;
    }

    public synchronized void stopChecking() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopChecking();
        super.onDestroy();
    }
}
