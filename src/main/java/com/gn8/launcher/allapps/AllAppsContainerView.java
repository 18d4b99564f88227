package com.gn8.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.DragSource;
import com.gn8.launcher.DropTarget;
import com.gn8.launcher.ShortcutInfo;
import com.gn8.launcher.dragndrop.DragOptions;
import com.gn8.launcher.Launcher;
import com.gn8.launcher.LauncherAppState;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.gn8.launcher.util.PackageUserKey;

import launcher.launcher.note.R;

import java.util.ArrayList;
import java.util.List;

import androidx.window.embedding.f_2;

import app.background.BackgroundTask;
import app.favorite.AppChangeListener;
import app.favorite.FavoriteDbHelper;
import app.favorite.FavoriteEntry;
import app.model.AppInfo;
import result.ResultBase;

/**
 * The app drawer: every launchable app, by label, in a grid as wide as a home screen, under a row
 * of the apps started most often (from the favorite table's counts). A long-pressed app is dragged
 * onto the home screen.
 */
public class AllAppsContainerView extends FrameLayout implements AppChangeListener, DragSource {
    /** Whether the drawer shows its apps in horizontal pages. */
    public static boolean mIsHorizontalDrawer;
    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    /** The paged view of the horizontal drawer; null while the drawer is vertical. */
    public AppsCustomizePagedView mAppsCustomizePagedView;
    private final RecyclerView mAppsRecyclerView;
    private final LinearLayout mMostAppsRow;
    private final FavoriteDbHelper mFavorites;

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
                icon.setOnLongClickListener((Launcher) getContext());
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
        mMostAppsRow = new LinearLayout(context);
        mMostAppsRow.setId(R.id.most_apps_row);
        mMostAppsRow.setVisibility(GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(mMostAppsRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(mAppsRecyclerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFavorites = FavoriteDbHelper.getInstance(context);
        mFavorites.listeners.add(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mFavorites.listeners.contains(this)) mFavorites.listeners.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mFavorites.listeners.remove(this);
    }

    /** Shows the installed apps started most often, one row as wide as the grid, most used first. */
    public void updateMostApps() {
        int columns = LauncherAppState.getInstance(getContext()).getInvariantDeviceProfile().numColumns;
        ArrayList<FavoriteEntry> entries;
        synchronized (mFavorites.entries) {
            entries = new ArrayList<>(mFavorites.entries);
        }
        entries.sort((a, b) -> b.count != a.count ? b.count - a.count : Long.compare(b.lastAccess, a.lastAccess));
        mMostAppsRow.removeAllViews();
        for (FavoriteEntry entry : entries) {
            if (mMostAppsRow.getChildCount() == columns) break;
            for (AppInfo app : mApps.getApps()) {
                if (app.componentName.equals(entry.componentName)) {
                    BubbleTextView icon = new BubbleTextView(getContext());
                    icon.applyFromApplicationInfo(app);
                    icon.setOnClickListener((Launcher) getContext());
                    mMostAppsRow.addView(icon, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                    break;
                }
            }
        }
        for (int i = mMostAppsRow.getChildCount(); i > 0 && i < columns; i++) {
            mMostAppsRow.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
        mMostAppsRow.setVisibility(mMostAppsRow.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** Drags a new home-screen item of the app; the drawer closes so that it can be dropped. */
    public void startDrag(View v) {
        AppInfo app = (AppInfo) v.getTag();
        ShortcutInfo info = new ShortcutInfo();
        info.title = app.title;
        info.intent = app.intent;
        info.iconBitmap = Utilities.createIconBitmap(app.icon, getContext());
        Launcher launcher = (Launcher) getContext();
        launcher.mDragController.startDrag(v, info, this, new DragOptions());
        launcher.showWorkspace(null, false);
    }

    /** Back on the home screen once the drop has been placed. */
    @Override
    public void onDropCompleted(View target, DropTarget.DragObject d, boolean success) {
        ((Launcher) getContext()).mHandler.post(Launcher.exitSpringLoadedDragModeRunnable((Launcher) getContext()));
    }

    @Override
    public void onRecentChange() {
        // Told on the thread that read the favorites again: the row is redrawn on the main thread.
        post(new f_2(3, this, new ArrayList<>(mApps.mNewInstallApps)));
    }

    @Override
    public void onAppInstallChange() {
        post(mApps::onAppsUpdated);
    }

    /** Shows the apps, then reads the launch counts again for the most used row. */
    public void setApps(List<AppInfo> apps) {
        mApps.setApps(apps);
        ResultBase.submit(new BackgroundTask(mFavorites, 1), null);
    }

    /** A tap on the drawer outside its icons closes it back to the workspace. */
    public static void handleClick(AllAppsContainerView container) {
        ((Launcher) container.getContext()).showWorkspace(null, true);
    }

    /** Redraws the badges of the drawer's apps whose counts changed. */
    public void updateIconBadges(java.util.Set<PackageUserKey> updatedBadges) {
        PackageUserKey key = new PackageUserKey(null);
        for (ViewGroup row : new ViewGroup[] {mAppsRecyclerView, mMostAppsRow}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                View icon = row.getChildAt(i);
                if (icon instanceof BubbleTextView && key.updateFromTag(icon.getTag()) && updatedBadges.contains(key)) {
                    ((BubbleTextView) icon).applyBadgeState(true);
                }
            }
        }
    }
}
