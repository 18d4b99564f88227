/*
 * Opens ThemeApplyActivity for one theme row. It passes the theme, its list position and the icon
 * background colour that the adapter stores under the theme's package name.
 */
package app.theme.ui;

import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.ThemeApplyActivity;

import java.io.Serializable;

import model.ThemeInfo;

public final class ThemeApplyClickListener implements View.OnClickListener {
    public final ThemeListAdapter adapter;
    public final ThemeInfo theme;
    public final int position;

    public ThemeApplyClickListener(ThemeListAdapter adapter, ThemeInfo theme, int position) {
        this.adapter = adapter;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        final ThemeListAdapter adapter = this.adapter;
        Intent intent = new Intent(adapter.context, ThemeApplyActivity.class);
        intent.putExtra("theme_data", this.theme);
        intent.putExtra("position", this.position);
        // The cast makes Java pick the Serializable overload of putExtra. If the map has no colour
        // for this package, the extra is null.
        intent.putExtra("theme_icon_bg_color", (Serializable) this.adapter.iconBgColors.get(this.theme.packageName));
        adapter.context.startActivity(intent);
    }
}
