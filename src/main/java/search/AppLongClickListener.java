/*
 * Opens the quick action popup for a recent app on long press. It reads the AppInfo at the
 * bind-time position from the adapter. An entry with an intent and component, from neither
 * hard-coded launcher package, gets a vibration, its on-screen rectangle in the adapter, and a new
 * popup that is stored on the adapter, given three actions and shown.
 */
package search;

import android.view.View;

import app.model.AppInfo;

import launcher.launcher.note.R;

import popup.QuickActionPopup;


public final class AppLongClickListener implements View.OnLongClickListener {
    public final RecentAppsAdapter adapter;
    public final int position;
    public final RecentAppViewHolder holder;

    public AppLongClickListener(RecentAppsAdapter adapter, int position, RecentAppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppInfo appInfo = (AppInfo) adapter.apps.get(position);
        if (!(appInfo == null || appInfo.intent == null || appInfo.intent.getComponent() == null ||

                appInfo.intent.getComponent().getPackageName().equals("com.welrovan.os.launcher")||
                appInfo.intent.getComponent().getPackageName().equals("com.welrovan.os14.launcher"))) {
            adapter.vibrator.vibrate(50);
            holder.itemView.getGlobalVisibleRect(adapter.visibleRect);
            adapter.popupMenu = new QuickActionPopup(adapter.activity, adapter.visibleRect, holder.itemView, new com.android.billingclient.api.b(adapter, 7, (AppInfo) adapter.apps.get(position), adapter.activity));
            // Both branches use the same icon and label; only the action id differs, 103 when
            // positioningEnabled is set and 100 otherwise.
            if (adapter.positioningEnabled) {
                adapter.popupMenu.addAction(103, R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_add_to_desktop);
            } else {
                adapter.popupMenu.addAction(100, R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_add_to_desktop);
            }
            adapter.popupMenu.addAction(101, R.drawable.quick_action_pop_info, R.string.quick_action_info);
            adapter.popupMenu.addAction(102, R.drawable.quick_action_uninstall, R.string.quick_action_uninstall);
            adapter.popupMenu.show();
        }
        // The long press is consumed even when no popup was shown.
        return true;
    }
}
