/*
 * Adapter over two parallel arrays: previewIds gives each row's image resource and titles gives
 * its label. The count comes from previewIds alone, so titles must be at least as long. The fields
 * are assigned from outside, and inflater must be set before the first getView.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

public final class ThemeCategoryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public int[] previewIds;
    public String[] titles;
    public Context context;

    @Override
    public final int getCount() {
        // A null previewIds counts as an empty list rather than failing.
        return (this.previewIds != null) ? this.previewIds.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.previewIds[position];
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.theme_category_view_item, parent, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.theme_category_pic);
        TextView text = (TextView) view.findViewById(R.id.theme_category_name);
        icon.setImageResource(this.previewIds[position]);
        text.setText(this.titles[position]);
        // The row's tag carries its title string.
        view.setTag(this.titles[position]);
        return view;
    }
}
