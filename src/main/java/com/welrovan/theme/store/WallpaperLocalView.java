/*
 * Grid tab that lists wallpapers cached by WallpaperStore and hands picked images to
 * WallpaperSetActivity. onCreate registers an install/update receiver, starts a background
 * dispatch task, loads the cached item list, and wires the grid adapter and click listeners.
 * onDestroy unregisters the receiver. A successful result for request code 1 reloads the cached
 * list, and when an image URI comes back it opens the set screen again for that image.
 * addResolvedPackages merges resolved activities into localThemes, keyed by package name.
 */
package com.welrovan.theme.store;

import app.base.WallpaperStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import app.task.DispatchRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.launcher.note.R;

import receiver.InstallUpdateReceiver;

import app.text.StringUtils;

import app.theme.ui.WallpaperPickListener;
import app.theme.ui.WallpaperLongClickListener;
import app.theme.ui.WallpaperGridAdapter;

import model.ThemeInfo;

@Deprecated
public class WallpaperLocalView extends TabView {
    /**
     * Created in onCreate and notified after each handled result, so the grid redraws from the
     * current cachedItems.
     */
    public WallpaperGridAdapter photoAdapter;
    public final Activity activity;
    /**
     * A snapshot of WallpaperStore items that is replaced wholesale on each reload rather than
     * edited in place.
     */
    public ArrayList<String> cachedItems;
    /**
     * Holds ThemeInfo entries and must be non-null before addResolvedPackages runs.
     */
    public ArrayList localThemes;
    public ColorDrawable placeholderDrawable;
    public GridView photoGrid;

    public final WallpaperPickListener itemClickListener = new WallpaperPickListener(this);
    public final WallpaperLongClickListener itemLongClickListener = new WallpaperLongClickListener(this);
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set to null in onDestroy, so a second onDestroy call skips the unregister.
     */
    public InstallUpdateReceiver uninstallReceiver = new InstallUpdateReceiver(this, 3);


    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only a successful result for request 1 is handled. A null intent only reloads the list,
        // and a direct data URI takes precedence over clip data.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The set screen answers with no data: the picture it kept is listed.
            cachedItems = WallpaperStore.getItems();
            photoAdapter.notifyDataSetChanged();
            if (intent == null) return;
            if (intent.getData() != null) {
                Intent i = new Intent(this.activity, WallpaperSetActivity.class);
                i.setData(intent.getData());
                // Request code 1 is reused, so the set screen's answer comes back through this
                // same method and reloads the list.
                this.activity.startActivityForResult(i, 1);
            } else if (intent.getData() == null && intent.getClipData() != null) {
                // Takes the URI from the first item of the ClipData.
                Uri path = intent.getClipData().getItemAt(0).getUri();
                Intent i = new Intent(this.activity, WallpaperSetActivity.class);
                i.setData(path);
                this.activity.startActivityForResult(i, 1);
            }
        }
    }

    @Override
    public final void onCreate() {
        InstallUpdateReceiver receiver = uninstallReceiver;
        // Registered with the activity, which is the same object onDestroy unregisters from; the
        // two calls must stay paired.
        ContextCompat.registerReceiver(activity, receiver, new IntentFilter("action_theme_install_update"), 4);
        // The dispatch work runs on its own thread so onCreate does not wait for it.
        new Thread(new DispatchRunnable(this, 7)).start();
        cachedItems = WallpaperStore.getItems();
        placeholderDrawable = new ColorDrawable(Color.parseColor("#55666666"));
        // The lookup relies on the layout inflated in the constructor, so the view must be
        // constructed before onCreate is called.
        photoGrid = this.findViewById(R.id.photo_grid);
        photoAdapter = new WallpaperGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(itemClickListener);
        photoGrid.setOnItemLongClickListener(itemLongClickListener);
    }
    @Override
    public final void onDestroy() {
        if (this.uninstallReceiver != null) {
            this.activity.unregisterReceiver(this.uninstallReceiver);
            this.uninstallReceiver = null;
        }
    }

    public WallpaperLocalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The context must be an Activity, because any other context fails this cast.
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    public WallpaperLocalView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.activity = (Activity) context;
        LayoutInflater.from(this.activity).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    // Adds an entry for every resolved package that is not yet in the list
    public final void addResolvedPackages(PackageManager pm, List list) {
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo resolveInfo = (ResolveInfo) list.get(i);
            ArrayList arrayList = this.localThemes;
            String packageName = resolveInfo.activityInfo.packageName;
            // A linear scan: each resolved entry costs one pass over localThemes. A package
            // repeated in the input is added only once, because the first copy is already in the
            // list when the second is checked.
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    ThemeInfo info = new ThemeInfo();
                    // The label comes from PackageManager and also feeds the cached image path
                    // built below.
                    info.name = resolveInfo.activityInfo.loadLabel(pm).toString();
                    info.packageName = resolveInfo.activityInfo.packageName;
                    info.imagePath = StringUtils.appendTwoAndGet(new StringBuilder().append(WallpaperStore.cacheDir).append("Cache/"), info.name, ".jpg");
                    this.localThemes.add(info);
                    break;
                }
                if (TextUtils.equals(((ThemeInfo) it.next()).packageName, packageName)) {
                    break;
                }
            }
        }
    }
}
