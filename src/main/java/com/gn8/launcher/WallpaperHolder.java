/*
 * Click listener that dispatches on action. 0 passes the click to Workspace.onCellLayoutClick with
 * owner and item, and 1 calls ci.b with owner, item and the clicked view. Any other value selects
 * a DecorationAdapter row and reports it.
 */
package com.gn8.launcher;

import android.view.View;

import com.ironsource.ci;

import app.jalrovik.ui.DecorationAdapter;
import app.jalrovik.ui.DecorationAdapter.ViewHolder;

public final class WallpaperHolder implements View.OnClickListener {

    public final Object item;
    public final Object owner;
    public final int action;

    public WallpaperHolder(int i, Object owner, Object item) {
        this.action = i;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Workspace.onCellLayoutClick((Workspace) this.owner, (CellLayout) this.item);
                return;
            case 1:
                ci.b((ci) this.owner, (ci.b) this.item, view);
                return;
            default:
                // The position is read from the view holder at click time, so it reflects later
                // moves in the adapter. The callback receives the same position that was just
                // selected.
                int bindingAdapterPosition = ((ViewHolder) this.item).getBindingAdapterPosition();
                DecorationAdapter decorationAdapter = (DecorationAdapter) this.owner;
                decorationAdapter.setSelectedPosition(bindingAdapterPosition);
                Integer num = bindingAdapterPosition;
                decorationAdapter.getCallback().invoke(num);
                return;
        }
    }
}
