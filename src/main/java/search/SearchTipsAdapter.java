/*
 * Lists suggested apps with icon buttons for the search screen. Binding sets the icon and title
 * and puts an ItemClickHandler on the icon. It adds a SearchTipsLongClickListener on the icon only
 * when the host package name contains "model" or positioningEnabled is set. That listener vibrates
 * through vibrator, fills visibleRect and stores each new popup in popupMenu.
 */
package search;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;

import com.example.search.SearchActivity;
import com.welrovan.sidebar.view.ItemClickHandler;

import java.util.ArrayList;

import launcher.launcher.note.R;

import popup.QuickActionPopup;

public final class SearchTipsAdapter extends RecyclerView.Adapter {
    public final Vibrator vibrator;
    public final SearchActivity activity;
    public final ArrayList apps;
    public final Rect visibleRect;
    public QuickActionPopup popupMenu;
    /**
     * Chooses between action ids 103 and 100 in the popup and also enables long presses.
     */
    public boolean positioningEnabled = false;

    public SearchTipsAdapter(SearchActivity activity, ArrayList apps, boolean positioningEnabled) {
        this.visibleRect = new Rect();
        this.apps = apps;
        this.activity = activity;
        this.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        this.positioningEnabled = positioningEnabled;
    }

    @Override
    public int getItemCount() {
        // Unlike RecentAppsAdapter there is no null check here, so apps must be non-null.
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchTipsAppViewHolder viewHolder = (SearchTipsAppViewHolder) holder;

        Drawable drawable = ((AppInfo) apps.get(position)).icon;
        viewHolder.icon.setImageDrawable(drawable);
        String str = ((AppInfo) apps.get(position)).title;
        viewHolder.title.setText(str);
        // Clicks and long presses go to the icon button, yet the popup is anchored to the whole
        // item view's rectangle.
        viewHolder.icon.setOnClickListener(new ItemClickHandler(4, this, viewHolder));

        if (this.activity.getPackageName().contains("model") || this.positioningEnabled) {
            viewHolder.icon.setOnLongClickListener(new SearchTipsLongClickListener(this, viewHolder, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.search_tips_apps_item, parent, false);
        SearchTipsAppViewHolder holder = new SearchTipsAppViewHolder(v);
        holder.icon = (ImageButton)v.findViewById(R.id.icon);
        holder.title = (TextView)v.findViewById(R.id.title);
        return holder;
    }

}
