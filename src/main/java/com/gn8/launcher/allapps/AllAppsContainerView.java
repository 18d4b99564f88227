package com.gn8.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.allapps.horizontal.AppsCustomizePagedView;

import java.util.List;

import app.model.AppInfo;

/**
 * The app drawer: every launchable app, by label, in a grid as wide as a home screen.
 */
public class AllAppsContainerView extends FrameLayout {
    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    /** The paged view of the horizontal drawer; null while the drawer is vertical. */
    public AppsCustomizePagedView mAppsCustomizePagedView;
    private final RecyclerView mAppsRecyclerView;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAppsRecyclerView = new RecyclerView(context);
        int columns = LauncherAppState.getInstance(context).getInvariantDeviceProfile().numColumns;
        mAppsRecyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        mAppsRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BubbleTextView icon = new BubbleTextView(parent.getContext());
                icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                icon.setOnClickListener((Launcher) getContext());
                return new RecyclerView.ViewHolder(icon) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((BubbleTextView) holder.itemView).applyFromApplicationInfo(mApps.getApps().get(position));
            }

            @Override
            public int getItemCount() {
                return mApps.getApps().size();
            }
        });
        mApps.setAdapter(mAppsRecyclerView.getAdapter());
        addView(mAppsRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setApps(List<AppInfo> apps) {
        mApps.setApps(apps);
    }
}
