package com.example.search;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import databinding.ActivitySearchBinding;

/**
 * The search page that the search widget opens: recent apps, search tips, hot words, top sites and
 * the cards the user keeps on it.
 */
public class SearchActivity extends AppCompatActivity implements app.flags.Callback2 {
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
    }

    /** The hot-word and top-site views (null when the page has none), their items, and the hot-word request's params. */
    public android.view.View hotWordsView, topSitesView;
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
