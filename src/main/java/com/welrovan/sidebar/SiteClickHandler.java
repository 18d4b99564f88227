package com.welrovan.sidebar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.flags.UiUtils;
import app.model.IconNames;

import search.TopSitesAdapter;

/** A tap on a top site (kind 1): its address, kept as the site's subtitle, opens in the browser. */
public final class SiteClickHandler implements View.OnClickListener {
    public final int kind;
    public final TopSitesAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public SiteClickHandler(int kind, TopSitesAdapter adapter, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        IconNames site = (IconNames) adapter.sites.get(holder.getAdapterPosition());
        UiUtils.startActivitySafely(adapter.activity, new Intent(Intent.ACTION_VIEW, Uri.parse(site.subtitle)));
    }
}
