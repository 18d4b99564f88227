/*
 * Binds each app of apps to a picker row: its icon, its title, and a check or uncheck mark from
 * the item's selected flag. A tap on the row goes to an ActionClickListener that gets this
 * adapter, the item and the holder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.flags.ActionClickListener;
import appcore.TaggedHolder;

import java.util.List;

import launcher.launcher.note.R;
import model.AppItem;

/**
 * The app picker's rows; a tap checks or unchecks the app (ActionClickListener), within the
 * picker's limit when selectionListener is set.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    public final List<AppItem> apps;
    public TaggedHolder selectionListener;

    public AppListAdapter(List<AppItem> apps, TaggedHolder selectionListener) {
        this.apps = apps;
        this.selectionListener = selectionListener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppItem item = apps.get(position);
        holder.icon.setImageBitmap(item.icon);
        holder.title.setText(item.title);
        // The mark shows selected as it was at this bind; a changed flag appears once the row is
        // bound again.
        holder.checkView.setImageResource(item.selected ? R.drawable.app_check : R.drawable.app_uncheck);
        // A fresh listener is set on each bind, so a recycled row never keeps the previous item's
        // listener.
        holder.itemView.setOnClickListener(new ActionClickListener(this, item, holder, 2));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
