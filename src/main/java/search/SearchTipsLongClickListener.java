/*
 * Handles a long press on a search tip icon. It vibrates for 50 ms, records the item's on-screen
 * rectangle in the adapter's visibleRect, and builds a QuickActionPopup anchored there. The popup
 * is stored in the adapter's popupMenu before it is shown. No intent or package check is made, so
 * every entry gets the popup.
 */
package search;

import android.view.View;

import app.model.AppInfo;

import launcher.launcher.note.R;

import popup.QuickActionPopup;

public final class SearchTipsLongClickListener implements View.OnLongClickListener {
    public final SearchTipsAdapter adapter;
    public final SearchTipsAppViewHolder holder;
    public final int position;

    public SearchTipsLongClickListener(SearchTipsAdapter adapter, SearchTipsAppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        adapter.vibrator.vibrate(50);
        AppInfo appInfo = (AppInfo) adapter.apps.get(position);
        holder.itemView.getGlobalVisibleRect(adapter.visibleRect);
        adapter.popupMenu = new QuickActionPopup(adapter.activity, adapter.visibleRect, holder.itemView, new com.android.billingclient.api.b(adapter, 7, appInfo, adapter.activity));
        // With positioning enabled the first action is positioning with id 103; otherwise it is
        // send with id 100.
        if (adapter.positioningEnabled) {
            adapter.popupMenu.addAction(103, R.drawable.quick_action_pop_positioning, R.string.quick_action_positioning);
        } else {
            adapter.popupMenu.addAction(100, R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_send);
        }
        adapter.popupMenu.addAction(101, R.drawable.quick_action_pop_info, R.string.quick_action_info);
        adapter.popupMenu.addAction(102, R.drawable.quick_action_uninstall, R.string.quick_action_uninstall);
        adapter.popupMenu.show();
        return true;
    }
}
