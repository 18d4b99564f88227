/*
 * Shows a list of strings in a list dialog, one text row per entry, and tags each row with its
 * string.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import launcher.launcher.note.R;

/**
 * Has no constructor, so context and items must be assigned before the list asks for its count or
 * rows.
 */
public final class StringListAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> items;

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.list_dialog_item, null);
        }
        String str = (String) this.items.get(position);
        ((TextView) view.findViewById(R.id.text)).setText(str);
        // The tag lets a click handler read the chosen string from the row itself.
        view.setTag(str);
        return view;
    }
}
