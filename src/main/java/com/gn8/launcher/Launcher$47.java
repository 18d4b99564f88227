/*
 * Broadcast receiver that applies Launcher-wide changes chosen by action string. Its main path
 * edits an icon: with an item id it retitles and re-icons that workspace shortcut, writes either
 * the custom PNG or a reset to the launcher database, and may also apply the change to the app
 * drawer; without an id it updates only the drawer entry and saves the custom icon. Other actions
 * start notification work on a background executor, show the drag layer again after quick settings
 * closes, or apply or clear the desktop darker overlay.
 */
package com.gn8.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.m;

import com.gn8.launcher.setting.LauncherPrefs;

import app.flags.BackgroundExecutor;

import edit.listeners.CustomIconStore;

import java.io.ByteArrayOutputStream;
import java.io.File;

import launcher.launcher.note.R;

import app.wallpaper2.NotificationAccessUtils;

import app.helpers.PrefsHelper;

import app.settings.AppSettingsUtils;

final class Launcher$47 extends BroadcastReceiver {
    final Launcher owner;

    public Launcher$47(Launcher this$0) {
        this.owner = this$0;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("_editinfo_action")) {
            this.owner.getClass();
            // The extra is read as a long and narrowed to int; -1, also the default when absent,
            // selects the drawer-only branch.
            int id = (int) intent.getLongExtra("icon_id", -1L);
            String title = intent.getStringExtra("icon_title");
            Bitmap bitmap = (Bitmap) intent.getParcelableExtra("icon_bitmap");
            boolean inDrawer = intent.getBooleanExtra("isApplyInDrawer", false);
            boolean reset = intent.getBooleanExtra("isReset", false);
            ComponentName component_name = (ComponentName) intent.getParcelableExtra("component_name");
            if (id != -1) {
                BubbleTextView viewForId = this.owner.mWorkspace.getViewForId(id);
                if (viewForId != null) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) viewForId.getTag();
                    // Nothing changes when the view has no shortcut tag or no bitmap was sent,
                    // even if a new title arrived.
                    if (shortcutInfo != null && bitmap != null) {
                        shortcutInfo.title = title;
                        shortcutInfo.iconBitmap = Utilities.resampleIconBitmap(this.owner, bitmap);
                        viewForId.applyFromShortcutInfo(shortcutInfo, true);
                        ContentValues values = new ContentValues();
                        // The reset branch restores the recorded default item type, or 0 when none
                        // is recorded as -1, and sets appWidgetId to -1; the other branch stores
                        // the icon bytes and sets item type 1.
                        if (reset) {
                            // drop the stored custom title and icon file
                            CustomIconStore store = CustomIconStore.getInstance(this.owner);
                            String packageName = component_name.getPackageName();
                            String className = component_name.getClassName();
                            // commit() writes the removal synchronously before the icon file is
                            // looked up and deleted.
                            store.context.getSharedPreferences("change_icon", 0).edit().remove(CustomIconStore.keyOf(packageName, className)).commit();
                            File file = CustomIconStore.getIconFile(packageName, CustomIconStore.keyOf(packageName, className));
                            if (file.exists()) {
                                file.delete();
                            }
                            // the drawer shows the app's own label and icon again
                            this.owner.resetComponentNameAppInfo(component_name, bitmap, title);
                            this.owner.mAppsView.mApps.onAppsUpdated();
                            values.put("title", title);
                            if (shortcutInfo.mDefaultItemType != -1) {
                                values.put("itemType", Integer.valueOf(shortcutInfo.mDefaultItemType));
                            } else {
                                values.put("itemType", (Integer) 0);
                            }
                            values.put("appWidgetId", (Integer) (-1));
                        } else {
                            byte[] byteArray = null;
                            // The buffer is sized at four bytes per pixel as a capacity hint, e.g.
                            // a 192x192 bitmap gives 147456 bytes; the stream grows if the PNG
                            // needs more.
                            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
                            ByteArrayOutputStream out = new ByteArrayOutputStream(pixelCount * 4);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.flush();
                                out.close();
                                byteArray = out.toByteArray();
                            } catch (Exception e) {
                            }
                            // If compression threw, byteArray is still null and the icon column is
                            // written as null.
                            values.put("icon", byteArray);
                            values.put("title", title);
                            values.put("appWidgetId", Integer.valueOf(shortcutInfo.itemType));
                            values.put("itemType", (Integer) 1);
                        }
                        // The row with this id is updated with whichever values the branch above
                        // built.
                        LauncherModel.updateItemInDatabaseHelper(this.owner, values, id);
                        // Applying to the drawer reapplies the component's title and bitmap even
                        // after a reset, then saves the title and a mutable ARGB_8888 copy of the
                        // bitmap unless it has been recycled.
                        if (inDrawer) {
                            this.owner.resetComponentNameAppInfo(component_name, bitmap, title);
                            this.owner.mAppsView.mApps.onAppsUpdated();
                            if (!bitmap.isRecycled()) {
                                CustomIconStore instance2 = CustomIconStore.getInstance(this.owner);
                                String packageName2 = component_name.getPackageName();
                                String className2 = component_name.getClassName();
                                instance2.getClass();
                                // The title is stored under the package/class key only when both
                                // names are non-empty; the icon file is saved regardless.
                                if (!packageName2.equals("") && !className2.equals("")) {
                                    PrefsHelper.getInstance(this.owner).putString("change_icon", CustomIconStore.keyOf(packageName2, className2), title);
                                }
                                CustomIconStore.saveIcon(bitmap.copy(Bitmap.Config.ARGB_8888, true), component_name.getPackageName(), component_name.getClassName());
                            }
                        }
                    }
                }
            } else if (bitmap != null) {
                this.owner.resetComponentNameAppInfo(component_name, bitmap, title);
                this.owner.mAppsView.mApps.onAppsUpdated();
                // Without an item id only the drawer is touched, and its paged view also
                // recomputes page counts and invalidates its data.
                this.owner.mAppsView.mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
                // A reset here only reapplies the given title and icon to the drawer and saves
                // nothing.
                if (!bitmap.isRecycled() && !reset) {
                    CustomIconStore instance3 = CustomIconStore.getInstance(this.owner);
                    String packageName3 = component_name.getPackageName();
                    String className3 = component_name.getClassName();
                    instance3.getClass();
                    if (!packageName3.equals("") && !className3.equals("")) {
                        PrefsHelper.getInstance(this.owner).putString("change_icon", CustomIconStore.keyOf(packageName3, className3), title);
                    }
                    CustomIconStore.saveIcon(bitmap.copy(Bitmap.Config.ARGB_8888, true), component_name.getPackageName(), component_name.getClassName());
                }
            }
        } else if (!action.equals("launcher.launcher.note.action_register_content_observer")) {
            if (action.equals("launcher.launcher.note.action_register_notification_listener")) {
                Launcher.State mState = Launcher.mState;
                // Work goes to the background executor only when the notification listener service
                // is enabled.
                if (NotificationAccessUtils.isNotificationListenerServiceEnabled(this.owner)) {
                    BackgroundExecutor.execute(new m(this.owner, 4));
                }
            } else if (action.equals("quick_setting_destroy")) {
                // The drag layer is shown again only if it is currently gone and the first-run
                // welcome flag is not set.
                if (this.owner.mDragLayer != null && this.owner.mDragLayer.getVisibility() == View.GONE && !AppSettingsUtils.getIsFirstRunWelcome(this.owner)) {
                    this.owner.mDragLayer.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(action, "action_change_desktop_darker_overlay_opacity")) {
                // When the overlay preference is off, the overlay view is made fully transparent
                // with color 0 rather than removed.
                if (LauncherPrefs.getBooleanCustomDefault(this.owner, "pref_desktop_darker_overlay_enable", false)) {
                    Launcher.applyDarkerOverlay(this.owner);
                } else {
                    Launcher.State mState = Launcher.mState;
                    ((LinearLayout) this.owner.findViewById(R.id.darker_overlay)).setBackgroundColor(0);
                }
            }
        }
    }
}
