/*
 * Holds a page view for a RecyclerView; its nested list and page indicator fields start null and
 * are assigned by the caller.
 */
package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;

public final class ColorPageViewHolder extends RecyclerView.ViewHolder {
  public RecyclerView recyclerView;
  public PageIndicator pageIndicator;

  public ColorPageViewHolder(View view) {
    super(view);
  }
}
