package com.welrovan.select.activities;

import android.content.ComponentName;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.AppListAdapter;
import app.click2.ClickDispatcher;
import app.launcher.picker.ClickHandler;
import appcore.TaggedHolder;

import com.welrovan.sidebar.view.LoadAppsTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;
import model.AppItem;

/**
 * Lists the launchable apps (loaded by LoadAppsTask) so the user can pick some. The intent may
 * carry the components picked before ("extra_selected_components"), "multi_select" (default true),
 * "min_selection" (default 0), "max_selection" (no limit by default) and a "title"; the done button
 * returns the picked packages as "extra_selected".
 */
public class SelectAppsActivity extends AppCompatActivity {
    /** Apps loaded once and kept for the next opening of the picker. */
    public static ArrayList<AppItem> cachedApps = new ArrayList<>();
    /** The rows of the open picker, in display order. */
    public static List<AppItem> allItems = new ArrayList<>();

    public final ArrayList<AppItem> apps = new ArrayList<>();
    public ArrayList<ComponentName> selectedComponents = new ArrayList<>();
    public boolean multiSelect;
    public int minSelection;
    public int maxSelection;
    public RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_apps);
        ArrayList<ComponentName> selected = getIntent().getParcelableArrayListExtra("extra_selected_components");
        if (selected != null) {
            selectedComponents = selected;
        }
        multiSelect = getIntent().getBooleanExtra("multi_select", true);
        minSelection = getIntent().getIntExtra("min_selection", 0);
        maxSelection = getIntent().getIntExtra("max_selection", Integer.MAX_VALUE);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView) findViewById(R.id.select_apps_title)).setText(title);
        }
        listView = findViewById(R.id.select_apps_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.select_apps_done).setOnClickListener(new ClickDispatcher(this, 5));
        findViewById(R.id.select_apps_cancel).setOnClickListener(new ClickHandler(this, 4));
        LoadAppsTask task = new LoadAppsTask();
        task.target = new WeakReference<>(this);
        task.execute(new Void[0]);
    }

    /** Called by LoadAppsTask on the UI thread once the apps are in. */
    public void onAppsLoaded() {
        if (apps.isEmpty() && cachedApps != null) {
            for (AppItem item : cachedApps) {
                item.selected = selectedComponents.contains(item.componentName);
                apps.add(item);
            }
        }
        allItems = apps;
        listView.setAdapter(new AppListAdapter(apps, selectionListener));
        selectionListener.updateTitle();
    }

    /** Counts the checked apps into the title (updateTitle reads no kind). */
    public final TaggedHolder selectionListener = new TaggedHolder(this, 0);
}
