/*
 * Handles two broadcasts for a MineThemeView. An uninstall notice is passed on to the view with
 * its package, name and list position. The apply-theme action, named after the app package, moves
 * the adapter's selection to the given position. It can also replace that item with a serialized
 * ThemeInfo, and it redraws both the old and the new rows.
 */
package com.welrovan.theme.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ui.ThemeAdapter;

import model.ThemeInfo;

public final class ThemeUpdateReceiver extends BroadcastReceiver {
    public final MineThemeView themeView;

    public ThemeUpdateReceiver(final MineThemeView view) {
        this.themeView = view;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(action, "uninstall_theme")) {
            // A missing position extra defaults to 0, the first row.
            int position = intent.getIntExtra("uninstall_position", 0);
            String pkg = intent.getStringExtra("uninstall_pkg");
            String name = intent.getStringExtra("uninstall_name");
            MineThemeView.onThemeUninstalled(themeView, pkg, position, name);
        }
        if (TextUtils.equals(action, themeView.mContext.getPackageName() + ".ACTION_APPLY_THEME")) {
            ThemeInfo data = (ThemeInfo) intent.getSerializableExtra("theme_data");
            int position = intent.getIntExtra("position", 0);
            final ThemeAdapter adapter = MineThemeView.getThemeAdapter(themeView);
            if (adapter != null) {
                // Out-of-range positions and a repeat of the current selection are ignored, so an
                // apply broadcast for the already selected row changes nothing.
                if (position >= 0 && position < adapter.items.size() && position != adapter.selectedPosition) {
                    if (data != null && position < adapter.items.size()) {
                        adapter.items.set(position, data);
                    }
                    // A selectedPosition of -1 means nothing is selected yet, so there is no old
                    // row to clear or redraw.
                    if (adapter.selectedPosition != -1) {
                        (adapter.selectedInfo).applied = false;
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                    adapter.selectedPosition = position;
                    // selectedInfo is read back from the list after the optional replacement, so
                    // it points at the serialized data when that was supplied.
                    adapter.selectedInfo = (ThemeInfo) adapter.items.get(adapter.selectedPosition);
                    adapter.notifyItemChanged(position);

                }
            }
        }

    }
}
