package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

/** Shows the loaded hot words (kind 0) or top sites (kind 1) of the search page, on the main thread. */
public final class WallpaperHolder implements Runnable {
    private final SearchActivity activity;
    private final int kind;

    public WallpaperHolder(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        View view = kind == 0 ? activity.hotWordsView : activity.topSitesView;
        if (kind == 0) {
            HotWordAdapter adapter = new HotWordAdapter();
            adapter.items = activity.hotWords;
            adapter.activity = activity;
            ((RecyclerView) view).setAdapter(adapter);
        } else {
            TopSitesAdapter adapter = new TopSitesAdapter();
            adapter.sites = activity.topSites;
            adapter.activity = activity;
            ((RecyclerView) view).setAdapter(adapter);
        }
        view.setVisibility(View.VISIBLE);
    }
}
