/*
 * BaseAdapter over public fields that are set from outside this class. Nothing here assigns them,
 * so inflater, the arrays and itemWidth must be filled before the grid asks for views.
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

/**
 * The wallpaper categories: iconIds and names are parallel arrays; each icon is itemWidth high and
 * the item's tag is the category name.
 */
public final class CategoryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public int[] iconIds;
    public String[] names;
    public Context context;
    public int itemWidth;

    @Override
    public final int getCount() {
        // The count comes from iconIds alone, and a null iconIds gives an empty grid. names must
        // be at least as long, or getItem and getView throw for the extra positions.
        return (this.iconIds != null) ? this.iconIds.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the name, the same value getView puts in the item's tag.
        return this.names[position];
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Inflates only when no recycled view is given. The lookups and bindings below run on
            // every call.
            view = this.inflater.inflate(R.layout.theme_category_view_item, parent, false);
        }
        ImageView icon = (ImageView) view.findViewById(R.id.theme_category_pic);
        TextView text = (TextView) view.findViewById(R.id.theme_category_name);
        // The height is reset on each call, so a recycled cell follows the current itemWidth. For
        // example, an itemWidth of 300 makes the icon 300 px tall.
        icon.getLayoutParams().height = this.itemWidth;
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setImageResource(this.iconIds[position]);
        text.setText(this.names[position]);
        view.setTag(this.names[position]);
        return view;
    }
}
