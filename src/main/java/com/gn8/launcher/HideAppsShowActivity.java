/*
 * Reads the stored string of hidden packages and keeps each one that has both a launch intent and
 * a readable label. The kept labels show in a ListView, or a single line of text shows when none
 * is left. The labels and launchIntents lists are filled in step, so one list position indexes
 * both.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettingsUtils;
import launcher.launcher.note.R;

/**
 * Lists the hidden apps (AppSettingsUtils.getHideAppsPkg) that are still installed; tapping one
 * opens it.
 */
public class HideAppsShowActivity extends Activity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HideAppsShowActivity.class);
        // A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK
        // is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.hidden_apps_title);
        PackageManager pm = getPackageManager();
        List<String> labels = new ArrayList<>();
        List<Intent> launchIntents = new ArrayList<>();
        // Packages are separated by ';' and empty pieces are skipped, so "a;;b" yields only a and
        // b.
        for (String pkg : AppSettingsUtils.getHideAppsPkg(this).split(";")) {
            Intent launchIntent = TextUtils.isEmpty(pkg) ? null : pm.getLaunchIntentForPackage(pkg);
            if (launchIntent == null) continue;
            try {
                // If the package is gone by the time its label is read, it is skipped before its
                // intent is added, which keeps the two lists aligned.
                labels.add(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString());
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            launchIntents.add(launchIntent);
        }
        if (labels.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.hidden_apps_empty);
            setContentView(empty);
            return;
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        // The position indexes launchIntents because the adapter was built from labels in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(launchIntents.get(position)));
        setContentView(list);
    }
}
