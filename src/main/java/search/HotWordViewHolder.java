package search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * title is filled in HotWordAdapter.onCreateViewHolder, not here.
 */
public final class HotWordViewHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public HotWordViewHolder(final View itemView) {
        super(itemView);
    }
}
