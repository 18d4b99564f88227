/*
 * Holds a storage row's view for a RecyclerView. The constructor only passes the item view up, so
 * context, container and storageView stay null until assigned.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.StorageMemoryView;

/**
 * 储存视图的 ViewHolder
 */
public final class StorageViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public View container;
    public StorageMemoryView storageView;

    public StorageViewHolder(View itemView) {
        super(itemView);
    }
}
