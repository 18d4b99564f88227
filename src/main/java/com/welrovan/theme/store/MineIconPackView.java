/*
 * Builds the list of icon packs from the directories under ResultBase's configs path, with
 * "Default" fixed at position 0, and checks the pack stored as applied. Each tap opens a dialog
 * whose choices go to IconPackDeleteListener along with this view, the position and the pack name.
 * Dismissing that dialog reloads the list from disk, so changes made through it show up.
 * applyIconPack broadcasts the choice within this app and moves the check without reloading.
 */
package com.welrovan.theme.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.theme.ui.IconPackDeleteListener;

import iconpack.IconPackManager;

import java.io.File;
import java.util.ArrayList;

import launcher.launcher.note.R;

import storage.ResultBase;

/**
 * The store's "mine" page of icon packs: "Default" first, then the packs the icon studio saved,
 * the applied one checked. A tap asks whether to apply the pack or delete it.
 */
public class MineIconPackView extends TabView {
    public final Context context;
    public final ArrayList<String> packs = new ArrayList<>();
    public final ListView listView;
    public String currentPackage;

    public MineIconPackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        addView(listView);
    }

    @Override
    public void onCreate() {
        loadPacks();
        listView.setOnItemClickListener((parent, view, position, id) -> new AlertDialog.Builder(context)
                .setTitle(packs.get(position))
                .setItems(position == 0 ? new String[] {context.getString(R.string.icon_pack_apply)}
                        : new String[] {context.getString(R.string.icon_pack_apply), context.getString(R.string.delete_pack)},
                        new IconPackDeleteListener(this, position, packs.get(position)))
                .setOnDismissListener(dialog -> loadPacks())
                .show());
    }

    public final void loadPacks() {
        currentPackage = PreferenceManager.getDefaultSharedPreferences(context).getString(IconPackManager.PREF_APPLIED_PACK, "");
        packs.clear();
        packs.add("Default");
        // Only directories count as packs. listFiles returns null when the path is missing or
        // unreadable, which leaves just Default.
        File[] folders = new File(ResultBase.getConfigsPath(context)).listFiles(File::isDirectory);
        if (folders != null) {
            for (File folder : folders) {
                packs.add(folder.getName());
            }
        }
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, packs));
        // When the stored name matches no folder, or nothing is stored (""), indexOf returns -1
        // and Default is checked instead.
        listView.setItemChecked(Math.max(0, packs.indexOf(currentPackage)), true);
    }

    /** Makes the pack at this position the launcher's, as the studio's Apply does. */
    public final void applyIconPack(int position) {
        currentPackage = packs.get(position);
        // The pack name is sent as the extra, and for position 0 that name is "Default".
        // setPackage keeps the broadcast within this app.
        context.sendBroadcast(new Intent("apply_icon_pack").setPackage(context.getPackageName())
                .putExtra("extra_icon_pack", currentPackage));
        listView.setItemChecked(position, true);
    }
}
