/*
 * Handles a click on one corner style row. When the clicked style differs from the adapter's
 * selection, it makes it the selection and shows this row's marker. It then rebinds the previously
 * selected row, and passes the style to the adapter's listener. A click on the current style does
 * nothing.
 */
package app.corner.picker;

import android.view.View;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleViewHolder holder;

    public final int position;

    public final int styleId;
    public final CornerStyleAdapter adapter;

    public StyleClickListener(CornerStyleAdapter adapter, int styleId, StyleViewHolder holder, int position) {
        this.adapter = adapter;
        this.styleId = styleId;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CornerStyleAdapter adapter = this.adapter;

        if (styleId != adapter.selectedStyle) {

            adapter.selectedStyle = styleId;


            holder.appliedView.setVisibility(View.VISIBLE);


            // This must come before selectedPosition is overwritten, so the old row is the one
            // rebound; its bind then hides the marker because selectedStyle has already changed.
            adapter.notifyItemChanged(adapter.selectedPosition);

            adapter.selectedPosition = position;

            adapter.listener.onStyleSelected(styleId);
        }
    }
}
