/*
 * Handles taps for three kinds of control, picked by type. Type 0 is a dialog button that saves a
 * checkbox preference, opens this app's system details screen and dismisses the dialog. Type 1
 * toggles one app's selection inside SelectAppsActivity. Any other type toggles an app row of
 * AppListAdapter, but refuses to select past the activity's maxSelection. The three Object fields
 * are cast differently per type, so the constructor and type must agree or onClick throws
 * ClassCastException.
 */
package app.flags;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import adapter.AppListAdapter;
import adapter.AppViewHolder;

import model.AppItem;

import com.welrovan.select.activities.SelectAppsActivity;

import app.helpers.PrefsHelper;

import appcore.TaggedHolder;

import launcher.launcher.note.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object subject;
    public final Object target;
    public final Object host;

    /**
     * Used for type 1 and above. host is the SelectAppsActivity (type 1) or the AppListAdapter
     * (other types), and target is the ImageView or AppViewHolder whose check icon mirrors
     * item.selected.
     */
    public ActionClickListener(Object host, AppItem item, Object target, int type) {
        this.type = type;
        this.host = host;
        this.subject = item;
        this.target = target;
    }

    /**
     * Fixes type 0: subject is the checkbox whose state is saved, target is the activity that
     * launches settings, and host is the dialog to close.
     */
    public ActionClickListener(CheckBox checkBox, Activity activity, AlertDialog dialog) {
        this.type = 0;
        this.subject = checkBox;
        this.target = activity;
        this.host = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Activity activity = (Activity) this.target;
                CompoundButton checkBox = (CheckBox) this.subject;
                // A null checkbox skips the preference write, but settings still open and the
                // dialog still closes.
                if (checkBox != null) {
                    PrefsHelper.getInstance(activity).putBoolean(PrefsHelper.prefsName(activity),
                            "miui_dynamic_wallpaper_notice_tips", checkBox.isChecked());
                }
                String packageName = activity.getPackageName();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", packageName, null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // A failed launch is swallowed, so the dialog below is dismissed either way.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                ((AlertDialog) this.host).dismiss();
                return;
            }
            case 1: {
                AppItem item = (AppItem) this.subject;
                boolean checked = item.selected;
                item.selected = !checked;
                ((ImageView) this.target).setImageResource(!checked ? R.drawable.app_check : R.drawable.app_uncheck);
                TaggedHolder listener = ((SelectAppsActivity) this.host).selectionListener;
                if (listener != null) {
                    listener.updateTitle();
                }
                return;
            }
            default: {
                AppItem item = (AppItem) this.subject;
                AppListAdapter adapter = (AppListAdapter) this.host;
                // The limit is checked only when selecting and only when the adapter has a
                // selectionListener; deselecting is never blocked.
                if (!item.selected) {
                    TaggedHolder listener = adapter.selectionListener;
                    if (listener != null) {
                        // Count the currently selected apps against the limit.
                        int selectedCount = 0;
                        // A null allItems counts as zero selected. Example: with maxSelection 3
                        // and three items already selected, tapping a fourth shows the toast and
                        // returns before toggling.
                        if (SelectAppsActivity.allItems != null) {
                            for (int i = 0; i < SelectAppsActivity.allItems.size(); i++) {
                                if (((AppItem) SelectAppsActivity.allItems.get(i)).selected) {
                                    selectedCount++;
                                }
                            }
                        }
                        if (selectedCount >= ((SelectAppsActivity) listener.target).maxSelection) {
                            Toast.makeText(view.getContext(), "Over max limit", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                boolean wasChecked = item.selected;
                item.selected = !wasChecked;
                ((AppViewHolder) this.target).checkView.setImageResource(
                        !wasChecked ? R.drawable.app_check : R.drawable.app_uncheck);
                TaggedHolder listener = adapter.selectionListener;
                if (listener != null) {
                    listener.updateTitle();
                }
                return;
            }
        }
    }
}
