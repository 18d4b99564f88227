package search;

import android.view.View;

import com.example.search.SearchActivity;

/** Hides the hot-word view (kind 0) while its words are fetched; WallpaperHolder shows it again. */
public final class ProgressRunnable implements Runnable {
    private final SearchActivity activity;
    private final int kind;

    public ProgressRunnable(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        (kind == 0 ? activity.hotWordsView : activity.topSitesView).setVisibility(View.GONE);
    }
}
