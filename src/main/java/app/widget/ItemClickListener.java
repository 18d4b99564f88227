package app.widget;

import android.view.View;

import app.jalrovik.ui.IconPackAdapter;

/**
 * A tap on a row of the icon studio's pack chooser (kind 5) hands the row's document to the
 * adapter's listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final Object item;

    public ItemClickListener(int kind, Object adapter, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((IconPackAdapter) this.adapter).getListener().invoke(this.item);
    }
}
