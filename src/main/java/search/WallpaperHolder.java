package search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;

/**
 * Shows the loaded hot words (kind 0) or top sites (kind 1) of the search page, on the main thread. Each
 * adapter gets the page as its listener, under the kind of its tap handler, so its rows take taps: a hot
 * word is searched (ItemClickHandler 3), a top site opened (SiteClickHandler 1).
 */
public final class WallpaperHolder implements Runnable {
    /** The hot words' backgrounds, ten light tints each with its pressed shade. */
    static final String[][] HOT_WORD_COLORS = {{"#FFFFCDD2", "#FFEF9A9A"}, {"#FFF8BBD0", "#FFF48FB1"},
            {"#FFE1BEE7", "#FFCE93D8"}, {"#FFC5CAE9", "#FF9FA8DA"}, {"#FFBBDEFB", "#FF90CAF9"}, {"#FFB2EBF2", "#FF80DEEA"},
            {"#FFC8E6C9", "#FFA5D6A7"}, {"#FFF0F4C3", "#FFE6EE9C"}, {"#FFFFE0B2", "#FFFFCC80"}, {"#FFD7CCC8", "#FFBCAAA4"}};

    private final SearchActivity activity;
    private final int kind;

    public WallpaperHolder(SearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        View view = kind == 0 ? activity.hotWordsView : activity.topSitesView;
        // The card left the page (CardManager) while its answer was on the way.
        if (view == null) {
            return;
        }
        if (kind == 0) {
            HotWordAdapter adapter = new HotWordAdapter();
            adapter.items = activity.hotWords;
            adapter.activity = activity;
            adapter.random = new java.util.Random();
            adapter.corners = new float[] {24, 24, 24, 24, 24, 24, 24, 24};
            adapter.colorPalette = HOT_WORD_COLORS;
            adapter.clickListener = new appcore.TaggedHolder(activity, 3);
            ((RecyclerView) view).setAdapter(adapter);
        } else {
            TopSitesAdapter adapter = new TopSitesAdapter();
            adapter.sites = activity.topSites;
            adapter.activity = activity;
            adapter.listener = new com.android.billingclient.api.o_2(activity, 1);
            ((RecyclerView) view).setAdapter(adapter);
        }
        view.setVisibility(View.VISIBLE);
    }
}
