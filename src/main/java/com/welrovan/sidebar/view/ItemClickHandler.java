/*
 * Opens what a tapped search row stands for. The entry is looked up in the adapter's list by the
 * holder's position at tap time, and the kind chosen at construction picks both the adapter type
 * and the action.
 */
package com.welrovan.sidebar.view;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.flags.UiUtils;
import app.model.AppInfo;

import com.example.search.model.HotWordInfo;

import search.HotWordAdapter;
import search.SearchTipsAdapter;

/** A tap on a search page row: kind 3 a hot word, searched on the web; kind 4 a suggested app, started. */
public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickHandler(int kind, Object adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, not at bind time, so rows inserted or removed since
        // binding still map to the right entry.
        int position = holder.getAdapterPosition();
        if (kind == 3) {
            HotWordAdapter words = (HotWordAdapter) adapter;
            String word = ((HotWordInfo) words.items.get(position)).word;
            UiUtils.startActivitySafely(words.activity, new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, word));
        } else {
            // Every kind other than 3 takes this branch, so for those kinds the adapter must be a
            // SearchTipsAdapter or the cast fails.
            SearchTipsAdapter apps = (SearchTipsAdapter) adapter;
            UiUtils.startActivitySafely(apps.activity, ((AppInfo) apps.apps.get(position)).intent);
        }
    }
}
