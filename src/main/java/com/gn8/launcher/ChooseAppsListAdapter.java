/*
 * List adapter that shows each AppInfo in mInfos as an icon-and-title row inflated from
 * icon_text_item, with mContext as the inflater's context. Count and item lookups read mInfos
 * directly, so it must be set before the adapter is attached.
 */
package com.gn8.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import launcher.launcher.note.R;

final class ChooseAppsListAdapter extends BaseAdapter {
    Launcher mContext;
    ArrayList<AppInfo> mInfos;

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final int getCount() {
        return this.mInfos.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.mInfos.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is; only its icon and text are rebound below.
        if (view == null) {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.icon_text_item, viewGroup, false);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        TextView textView = (TextView) view.findViewById(R.id.text);
        AppInfo appInfo = this.mInfos.get(i);
        imageView.setImageBitmap(appInfo.iconBitmap);
        textView.setText(appInfo.title);
        return view;
    }
}
