/*
 * Holds one "mine theme" row's picture, name and apply views, looked up once when the holder is
 * created so that binding can reuse them.
 */
package app.theme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class MineThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView picView;
    public final TextView nameView;
    public final RelativeLayout applyView;

    public MineThemeViewHolder(View itemView) {
        super(itemView);
        picView = itemView.findViewById(R.id.mine_theme_pic);
        nameView = itemView.findViewById(R.id.mine_theme_name);
        // The apply control is a RelativeLayout container rather than a button, so click handling
        // belongs on the whole layout.
        applyView = itemView.findViewById(R.id.ic_mine_apply);
    }
}
