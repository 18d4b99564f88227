/*
 * Lists recent apps by icon and title for the search screen. Binding attaches an
 * EyeProtectionTimeListener for clicks. It adds an AppLongClickListener only when the host package
 * name contains "model" or positioningEnabled is set. That listener reads vibrator, visibleRect
 * and positioningEnabled and stores each new popup back in popupMenu.
 */
package search;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppInfo;

import com.example.search.SearchActivity;
import com.welrovan.sidebar.EyeProtectionTimeListener;

import java.util.ArrayList;

import launcher.launcher.note.R;

import popup.QuickActionPopup;

public final class RecentAppsAdapter extends RecyclerView.Adapter {
    public final Vibrator vibrator;
    public final SearchActivity activity;
    public final ArrayList apps;
    /**
     * Reused on every long press to receive the item's global visible rectangle, which anchors the
     * popup.
     */
    public final Rect visibleRect;
    public QuickActionPopup popupMenu;
    /**
     * Set from the constructor's currentScreen flag; it enables long presses and makes the popup
     * use action id 103 instead of 100.
     */
    public boolean positioningEnabled = false;

    public RecentAppsAdapter(SearchActivity searchActivity, ArrayList arrayList, boolean currentScreen) {
        this.visibleRect = new Rect();
        this.activity = searchActivity;
        this.apps = arrayList;
        this.vibrator = (Vibrator) searchActivity.getSystemService(Context.VIBRATOR_SERVICE);
        this.positioningEnabled = currentScreen;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called for it.
        return this.apps == null ? 0 : this.apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecentAppViewHolder holder = (RecentAppViewHolder) viewHolder;
        AppInfo appInfo = (AppInfo) this.apps.get(position);
        holder.icon.setImageDrawable(appInfo.icon);
        holder.title.setText(appInfo.title);

        // The AppInfo for this position is captured in the click listener at bind time.
        holder.itemView.setOnClickListener(new EyeProtectionTimeListener(1, this, appInfo));

        if (this.activity.getPackageName().contains("model") || this.positioningEnabled) {
            holder.itemView.setOnLongClickListener(new AppLongClickListener(this, position, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.recent_apps_item, viewGroup, false);
        RecentAppViewHolder holder = new RecentAppViewHolder(inflate);
        holder.icon = (ImageView) inflate.findViewById(R.id.recent_app_icon);
        holder.title = (TextView) inflate.findViewById(R.id.recent_app_title);
        return holder;
    }
}
