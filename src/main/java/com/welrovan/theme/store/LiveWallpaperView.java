/*
 * Lists the wallpaper services declared in this app's own package. A tap goes through onTap, which
 * may first show a MIUI notice, and then to change, which either signals the running waves or asks
 * the system to preview the chosen component. onCreate runs the query once, and both the adapter
 * and the tap handler index into that same services list, so the two must stay in step.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.flags.ActionClickListener;
import app.helpers.PrefsHelper;

import com.gn8.launcher.util.OsUtil;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;

import java.util.List;

import launcher.launcher.note.R;

/**
 * The store's Live page: this app's own live wallpaper services, each with its label and icon. A
 * tap asks the system to preview and set that wallpaper, falling back to its chooser; the waves,
 * once running, change colours instead. On MIUI a
 * notice first points to this app's settings, until its "don't show again" is ticked there.
 */
public class LiveWallpaperView extends TabView {
    public final ListView listView;
    public List<ResolveInfo> services;

    public LiveWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView);
    }

    @Override
    public void onCreate() {
        PackageManager pm = getContext().getPackageManager();
        // setPackage limits the query to this app, so other apps' wallpapers never appear. An
        // empty result leaves the list empty.
        services = pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(getContext().getPackageName()), 0);
        listView.setAdapter(new ArrayAdapter<ResolveInfo>(getContext(), android.R.layout.activity_list_item, android.R.id.text1, services) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row comes from the platform's icon-plus-text layout. Its text and icon are
                // then overwritten, because ArrayAdapter alone would show the ResolveInfo's
                // toString.
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(services.get(position).loadLabel(pm));
                ((ImageView) row.findViewById(android.R.id.icon)).setImageDrawable(services.get(position).loadIcon(pm));
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> onTap(services.get(position)));
    }

    public final void onTap(ResolveInfo service) {
        // The cast requires this view to sit in an Activity, which the dialog below also needs.
        Activity activity = (Activity) getContext();
        // The notice is skipped when the OS version helper reports 0 (not MIUI), or once
        // miui_dynamic_wallpaper_notice_tips is true in PrefsHelper's preferences.
        if (OsUtil.getMiuiVersion() == 0 || PrefsHelper.getInstance(activity).getBoolean(PrefsHelper.prefsName(activity),
                "miui_dynamic_wallpaper_notice_tips", false)) {
            change(service);
            return;
        }
        CheckBox checkBox = new CheckBox(activity);
        checkBox.setText(R.string.miui_dynamic_wallpaper_notice_again);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.notice)
                .setMessage(R.string.miui_dynamic_wallpaper_notice).setView(checkBox)
                .setPositiveButton(R.string.miui_dynamic_wallpaper_notice_settings, null)
                .setNegativeButton(R.string.miui_dynamic_wallpaper_notice_set, (d, which) -> change(service)).show();
        // The listener can only be replaced after show(), because getButton returns null before
        // then. A listener set this way replaces the dialog's own, so this button no longer closes
        // the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(checkBox, activity, dialog));
    }

    public final void change(ResolveInfo service) {
        Context context = getContext();
        // The waves already running as the wallpaper move on to their next colours instead.
        if (WaveLiveWallpaperService.running && service.serviceInfo.name.equals(WaveLiveWallpaperService.class.getName())) {
            // setPackage keeps this broadcast inside this app.
            context.sendBroadcast(new Intent("action_change_wave_wallpaper").setPackage(context.getPackageName()));
            return;
        }
        // The preview screen is asked for this exact component. If no activity handles that, the
        // general live wallpaper chooser is tried. A toast reports the error only when that is
        // missing too.
        try {
            context.startActivity(new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            new ComponentName(service.serviceInfo.packageName, service.serviceInfo.name)));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"));
            } catch (ActivityNotFoundException e1) {
                Toast.makeText(context, R.string.error_wallpaper_chooser, Toast.LENGTH_LONG).show();
            }
        }
    }
}
