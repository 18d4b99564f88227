package com.gn8.launcher.allapps;

import android.content.ComponentName;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.AppInfo;

/**
 * The drawer's apps in the order of their labels, and the adapter that shows them.
 */
public class AlphabeticalAppsList {
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    private RecyclerView.Adapter<?> mAdapter;

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mAdapter = adapter;
    }

    public List<AppInfo> getApps() {
        return mApps;
    }

    public void setApps(List<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        onAppsUpdated();
    }

    /** Orders the apps again by label and shows them, after an app's label or icon has changed. */
    public void onAppsUpdated() {
        mApps.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(a.title), String.valueOf(b.title)));
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    final ArrayList<ComponentName> mNewInstallApps = new ArrayList<>();

    /** Marks components as the newly installed apps; refresh shows the change at once. */
    public void setNewInstallAppsComponents(List<ComponentName> components, boolean refresh) {
        mNewInstallApps.clear();
        mNewInstallApps.addAll(components);
        if (refresh) {
            onAppsUpdated();
        }
    }

    /** The newly installed apps the drawer holds, which it suggests first. */
    public List<AppInfo> getPredictedApps() {
        ArrayList<AppInfo> predicted = new ArrayList<>();
        for (AppInfo app : mApps) {
            if (mNewInstallApps.contains(app.componentName)) {
                predicted.add(app);
            }
        }
        return predicted;
    }
}
