package com.example.search;

import android.app.SearchManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.flags.UiUtils;
import app.launcher.task.TaskRunner;
import app.model.AppInfo;

import com.gn8.launcher.FastBitmapDrawable;
import com.gn8.launcher.LauncherAppState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import databinding.ActivitySearchBinding;
import search.RecentAppsAdapter;
import search.SearchTipsAdapter;

/**
 * The search page that the search widget opens: recent apps, search tips, hot words, top sites and
 * the cards the user keeps on it.
 */
public class SearchActivity extends AppCompatActivity implements app.flags.Callback2, TextWatcher,
        TextView.OnEditorActionListener {
    /** The page's cards: recent apps, hot words, top sites. */
    public static final String[] CARDS = {"recent", "hot_words", "top_sites"};
    /** The names of the cards the page shows, in order; the card manager edits this list. */
    public ArrayList<String> cardList = new ArrayList<>();
    /** The application context, which the page's stats are logged with. */
    public Context appContext;
    /** The page's views. */
    public ActivitySearchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cardList.addAll(Arrays.asList(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("search_cards", TextUtils.join(",", CARDS)).split(",")));
        apps = loadApps();
        ((RecyclerView) binding.suggestionView).setAdapter(new SearchTipsAdapter(this, apps, false));
        ((RecyclerView) binding.historyView).setAdapter(new RecentAppsAdapter(this, recentApps(apps), false));
        binding.searchInput.setOnClickListener(new app.click2.ClickDispatcher(this, 8));
        binding.searchInput.addTextChangedListener(this);
        binding.searchInput.setOnEditorActionListener(this);
        binding.clearButton.setOnClickListener(new com.gn8.launcher.allapps.ClickDispatcher(this, 8));
        binding.cardManage.setOnClickListener(new com.gn8.launcher.flip.ClickRouter(this, 6));
        showCards();
    }

    /** Every launchable app; the apps list shows those whose label holds the typed text. */
    private ArrayList<AppInfo> apps;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** The typed text filters the apps list; while there is text, the recent apps hide and the clear button shows. */
    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString().trim().toLowerCase();
        ArrayList<AppInfo> found = new ArrayList<>();
        for (AppInfo app : apps) {
            if (app.title.toLowerCase().contains(query)) {
                found.add(app);
            }
        }
        ((RecyclerView) binding.suggestionView).setAdapter(new SearchTipsAdapter(this, found, false));
        binding.historyView.setVisibility(query.isEmpty() && cardList.contains(CARDS[0]) ? View.VISIBLE : View.GONE);
        binding.clearButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The keyboard's search action searches the web for the typed text, as a tapped hot word does. */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        UiUtils.startActivitySafely(this, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, v.getText().toString()));
        return true;
    }

    /** Shows the cards of cardList and hides the others; TaskRunner 11 loads only the hot words and top sites shown. */
    private void showCards() {
        binding.historyView.setVisibility(binding.searchInput.getText().toString().trim().isEmpty()
                && cardList.contains(CARDS[0]) ? View.VISIBLE : View.GONE);
        binding.hotWordView.setVisibility(View.GONE);
        binding.topSitesView.setVisibility(View.GONE);
        hotWordsView = cardList.contains(CARDS[1]) ? binding.hotWordView : null;
        topSitesView = cardList.contains(CARDS[2]) ? binding.topSitesView : null;
        new Thread(new TaskRunner(this, 11)).start();
    }

    /** The card manager's answer (request code 1): the cards the user kept, in their order. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            cardList = data.getStringArrayListExtra("list");
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("search_cards", TextUtils.join(",", cardList)).apply();
            showCards();
        }
    }

    /** Every launchable app with its label and icon, as the search tips list them. */
    private ArrayList<AppInfo> loadApps() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo ri : getPackageManager().queryIntentActivities(main, 0)) {
            AppInfo app = new AppInfo();
            app.intent = new Intent(main).setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.componentName = app.intent.getComponent();
            app.title = ri.loadLabel(getPackageManager()).toString();
            app.icon = new FastBitmapDrawable(LauncherAppState.getInstance(this).getIconCache().getIcon(ri.activityInfo));
            apps.add(app);
        }
        return apps;
    }

    /** Of those apps, the ones used in the last day, the most recent first (from the system's usage stats). */
    private ArrayList<AppInfo> recentApps(ArrayList<AppInfo> apps) {
        long now = System.currentTimeMillis();
        List<UsageStats> stats = getSystemService(UsageStatsManager.class)
                .queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 24 * 60 * 60 * 1000L, now);
        stats.sort((a, b) -> Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed()));
        ArrayList<AppInfo> recent = new ArrayList<>();
        for (UsageStats used : stats) {
            for (AppInfo app : apps) {
                if (app.componentName.getPackageName().equals(used.getPackageName()) && !recent.contains(app)) {
                    recent.add(app);
                }
            }
        }
        return recent;
    }

    /** The hot-word and top-site views (null when the page has none), their items, and the hot-word request's params. */
    public View hotWordsView, topSitesView;
    public Bundle requestParams;
    public ArrayList<com.example.search.model.HotWordInfo> hotWords;
    public ArrayList<app.model.IconNames> topSites;

    /** The hot-word answer (TaskRunner kind 11 through o_2 kind 8): a non-empty one is parsed and shown. */
    @Override
    public void back(String s) {
        if (s != null && !s.isEmpty()) {
            hotWords = helper.ResultUtils.parseHotWords(s);
            runOnUiThread(new search.WallpaperHolder(this, 0));
        }
    }
}
