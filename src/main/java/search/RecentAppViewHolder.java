package search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * icon and title are filled in RecentAppsAdapter.onCreateViewHolder, not here.
 */
public final class RecentAppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView title;

    public RecentAppViewHolder(final View itemView) {
        super(itemView);
    }
}
