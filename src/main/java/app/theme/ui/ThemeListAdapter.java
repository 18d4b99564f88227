/*
 * RecyclerView adapter over ThemeInfo items. Each bind shows the theme's name, loads its thumbnail
 * with Glide, and sets a ThemeApplyClickListener that carries the adapter, the theme and its
 * position.
 */
package app.theme.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import launcher.launcher.note.R;

import model.ThemeInfo;

/**
 * A list of themes; a tap opens ThemeApplyActivity for the theme with the icon background colour
 * stored for its package (ThemeApplyClickListener).
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<MineThemeViewHolder> {
    public final Context context;
    public final ArrayList<ThemeInfo> themes;
    /**
     * Not read in this class. A listener reaches it through the adapter that is passed to it.
     */
    public final HashMap<String, Integer> iconBgColors;

    public ThemeListAdapter(Context context, ArrayList<ThemeInfo> themes, HashMap<String, Integer> iconBgColors) {
        this.context = context;
        this.themes = themes;
        this.iconBgColors = iconBgColors;
    }

    @Override
    public MineThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.mine_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MineThemeViewHolder holder, int position) {
        ThemeInfo theme = themes.get(position);
        holder.nameView.setText(theme.name);
        // Glide is scoped to the image view. Loading into it replaces any request a recycled
        // holder still had.
        Glide.with(holder.picView).load(theme.thumbnail).into(holder.picView);
        // The position is captured at bind time. If themes changes without a rebind, the listener
        // keeps the old index.
        holder.itemView.setOnClickListener(new ThemeApplyClickListener(this, theme, position));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
