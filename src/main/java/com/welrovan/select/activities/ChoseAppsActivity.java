package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;

import model.AppItem;

/**
 * The app picker as the widgets open it: the earlier picks come as flattened component names, at
 * most count apps may be picked, and the confirm button returns the picked components as
 * "intent_key_apps".
 */
public class ChoseAppsActivity extends SelectAppsActivity {

    /**
     * Opens the picker for a result. The caller passes null for excluded; no app is left out of
     * the list.
     */
    public static void startForResult(Activity activity, ArrayList<String> selectedKeys, ArrayList<String> excluded,
            String title, int requestCode, int count) {
        ArrayList<ComponentName> selected = new ArrayList<>();
        for (String key : selectedKeys) {
            ComponentName component = ComponentName.unflattenFromString(key);
            if (component != null) {
                selected.add(component);
            }
        }
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra("extra_selected_components", selected);
        intent.putExtra("title", title);
        intent.putExtra("max_selection", count);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The components picked so far, in list order. */
    public ArrayList<ComponentName> getSelectedApps() {
        ArrayList<ComponentName> selectedApps = new ArrayList<>();
        for (AppItem item : apps) {
            if (item.selected) {
                selectedApps.add(item.componentName);
            }
        }
        return selectedApps;
    }

    /** OK hands the picked apps back to the caller (ActionClickListener 2); Cancel closes the picker. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(launcher.launcher.note.R.id.select_apps_done).setOnClickListener(new app.action.ActionClickListener(this, 2));
        findViewById(launcher.launcher.note.R.id.select_apps_cancel).setOnClickListener(v -> finish());
    }
}
