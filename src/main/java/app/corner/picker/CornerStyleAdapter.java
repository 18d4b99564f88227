/*
 * A RecyclerView adapter that shows a grid of images from styleIds and shows the applied marker on
 * the row whose id equals selectedStyle. Binding records that row's position in selectedPosition
 * and gives every row a StyleClickListener, which changes the selection and reports it to
 * listener. styleIds and activity must be set before the list lays out; activity is the inflater
 * context.
 */
package app.corner.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

import app.corner.listener.StyleSelectionListener;

import rounded.corners.roundcorner.CornerStyleActivity;

public final class CornerStyleAdapter extends RecyclerView.Adapter {
    public GridLayoutManager layoutManager;

    public StyleSelectionListener listener;

    public int selectedPosition;

    public int selectedStyle;

    public int[] styleIds;
    public CornerStyleActivity activity;

    @Override
    public final int getItemCount() {
        int[] ids = this.styleIds;
        // A null id array shows as an empty grid rather than failing.
        return ids != null ? ids.length : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StyleViewHolder viewHolder = (StyleViewHolder) holder;
        final int styleId = this.styleIds[position];
        viewHolder.imageView.setImageResource(styleId);
        if (styleId == this.selectedStyle) {
            // Tracking the position during bind lets the click listener rebind this row to hide
            // its marker when another style is picked.
            this.selectedPosition = position;
            viewHolder.appliedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.appliedView.setVisibility(View.GONE);
        }

        // A new listener per bind captures the position and style of this bind, so recycled
        // holders never act on stale data.
        viewHolder.itemView.setOnClickListener(new StyleClickListener(this, styleId, viewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_corner_style, parent, false);
        StyleViewHolder viewHolder = new StyleViewHolder(view);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.iv_corner_style);
        viewHolder.appliedView = view.findViewById(R.id.view_style_applied);
        return viewHolder;
    }
}
