/*
 * View holder for one search tip; SearchTipsAdapter.onCreateViewHolder fills icon and title after
 * construction.
 */
package search;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchTipsAppViewHolder extends RecyclerView.ViewHolder {
    public ImageButton icon;
    public TextView title;

    public SearchTipsAppViewHolder(final View itemView) {
        super(itemView);
    }
}
