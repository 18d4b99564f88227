/*
 * Shows top sites with a capitalised title and a circular icon that Glide loads from the entry's
 * themeName, using top_sites_bg as the placeholder. A SiteClickHandler is attached only when
 * listener is set. The class declares no constructor, so sites, activity and listener must be
 * assigned before the list is laid out.
 */
package search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IconNames;

import com.android.billingclient.api.o_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.search.SearchActivity;
import com.welrovan.sidebar.SiteClickHandler;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class TopSitesAdapter extends RecyclerView.Adapter {
    public ArrayList sites;
    public SearchActivity activity;
    public o_2 listener;

    @Override
    public int getItemCount() {
        return sites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopSitesViewHolder viewHolder = (TopSitesViewHolder) holder;

        String str = ((IconNames) sites.get(position)).title;
        // One hard-coded title is fully uppercased; any other gets only its first letter
        // capitalised, so "news" becomes "News". An empty title makes substring throw, which is
        // caught, so it is shown empty.
        if (str.equals("cnn")) {
            str = str.toUpperCase();
        } else {
            try {
                str = str.substring(0, 1).toUpperCase() + str.substring(1);
            } catch (Exception ignored) {
            }
        }
        viewHolder.title.setText(str);


        ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
                .load(((IconNames) sites.get(position)).themeName)
                .placeholder(R.drawable.top_sites_bg))
                .circleCrop())
                .into(viewHolder.icon);

        if (listener != null) {
            viewHolder.itemView.setOnClickListener(new SiteClickHandler(1, this, viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.top_sites_item, parent, false);
        TopSitesViewHolder holder = new TopSitesViewHolder(v);
        holder.icon = (ImageView)v.findViewById(R.id.top_sites_icon);
        holder.title = (TextView) v.findViewById(R.id.top_sites_title);
        return holder;
    }
}
