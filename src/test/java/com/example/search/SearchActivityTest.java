/*
 * Covers three paths through SearchActivity. Cached hot words and top sites are written to files,
 * with a fetch time of now, before the page opens; taps on them are expected to start a web search
 * and open the site's URL. Typed text filters the installed apps into the suggestion list, and the
 * editor's search action starts a web search. The card manager's result is fed back to the page,
 * and the unchecked card stays gone both from the page and from a new page built afterwards.
 */
package com.example.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import app.base.WallpaperStore;

import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.launcher.note.R;

/**
 * The search page shows the hot words fetched within the hour and the cached top sites without asking the server;
 * a tapped hot word is searched and a tapped top site opened. The card manager's answer sets the cards it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void showsCachedHotWordsAndTopSitesThatTakeTaps() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Both caches are JSON arrays: the hot word list holds weather and news, and the top sites
        // list holds one entry with an empty icon.
        WallpaperStore.saveToFile(context, "[{\"word\":\"weather\"},{\"word\":\"news\"}]", "HotWord.txt");
        WallpaperStore.saveToFile(context, "[{\"title\":\"wiki\",\"url\":\"https://wiki.example\",\"icon\":\"\"}]", "TopSites.txt");
        // The fetch time is stored as now in the yyyy-MM-dd HH:mm:ss form, inside the hour, so the
        // page is expected to use the cached words.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("hotwords_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())).commit();

        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // topSites is polled for up to 50 rounds of 20 ms without draining the looper, which is
        // drained once afterwards so the lists get their items.
        for (int i = 0; i < 50 && page.topSites == null; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) page.hotWordsView).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.topSitesView).getAdapter().getItemCount());
        ((RecyclerView) page.hotWordsView).getChildAt(0).performClick();
        ((RecyclerView) page.topSitesView).getChildAt(0).performClick();
        // Nothing here resolves a web search or a browser, so each goes out as a chooser; the latest comes first.
        Intent site = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Intent word = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The first hot word's query is weather and the site's data is its URL; both are checked
        // in one assertion.
        assertEquals("weather https://wiki.example", word.getStringExtra(SearchManager.QUERY) + " " + site.getDataString());
    }

    @Test
    public void typedTextFiltersTheAppsAndTheSearchActionSearchesTheWeb() {
        // The example apps give two matches for "ma" and none for "zzqx".
        launcher.launcher.note.StartApp.installExampleApps(RuntimeEnvironment.getApplication());
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.binding.searchInput.setText("ma");
        assertEquals(2, ((RecyclerView) page.binding.suggestionView).getAdapter().getItemCount());
        assertEquals(android.view.View.VISIBLE, page.binding.clearButton.getVisibility());
        page.binding.searchInput.setText("zzqx");
        assertEquals(0, ((RecyclerView) page.binding.suggestionView).getAdapter().getItemCount());
        // The search action sends the current text, zzqx, even though no app matches it.
        page.binding.searchInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("zzqx", search.getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void cardsUncheckedInTheCardManagerLeaveThePage() {
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        page.findViewById(R.id.card_manage).performClick();
        // The card manager is built from the intent the page started, so its result can be
        // delivered back against that same request.
        Intent request = shadowOf(page).getNextStartedActivity();
        // The second child of the manager's root layout is tapped next, which the assertions
        // expect to uncheck the hot words card.
        CardManager manager = Robolectric.buildActivity(CardManager.class, request).setup().get();
        ((ViewGroup) ((ViewGroup) manager.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // The manager's result code and intent are handed to the page as the answer to its
        // request.
        shadowOf(page).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals(null, page.hotWordsView);
        // A new page also leaves the hot words out, so the choice outlives this activity; recent
        // and top_sites remain, in that order.
        assertEquals(Arrays.asList("recent", "top_sites"), Robolectric.buildActivity(SearchActivity.class).setup().get().cardList);
    }
}
