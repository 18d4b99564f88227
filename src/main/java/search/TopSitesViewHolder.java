/*
 * View holder for one top site; TopSitesAdapter.onCreateViewHolder fills icon and title after
 * construction.
 */
package search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TopSitesViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public TopSitesViewHolder(final View itemView) {
        super(itemView);
    }
}
