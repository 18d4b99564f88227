/*
 * Adapter over a raw list of model.ThemeInfo items. Binding reads each item's applied flag to draw
 * the check mark and records the applied item as the selection. A tap passes the row's current
 * position to MineThemeView.applyTheme.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ui.MineThemeViewHolder;

import com.bumptech.glide.Glide;
import com.welrovan.theme.store.MineThemeView;

import java.util.ArrayList;

import launcher.launcher.note.R;

import model.ThemeInfo;

/**
 * The "mine" page's list of installed themes. The applied one is the selection and shows the
 * checked mark; a tap on another theme applies it.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<MineThemeViewHolder> {
    public final MineThemeView view;
    public final ArrayList items;
    /** The applied theme's position, -1 while none is applied. */
    public int selectedPosition = -1;
    public ThemeInfo selectedInfo;

    public ThemeAdapter(MineThemeView view, ArrayList items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public MineThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineThemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MineThemeViewHolder holder, int position) {
        ThemeInfo info = (ThemeInfo) items.get(position);
        // The selection is only set when an applied row is bound and is never cleared here, so it
        // keeps its last value when no bound row is applied; rows not yet bound are not checked.
        if (info.applied) {
            selectedPosition = position;
            selectedInfo = info;
        }
        holder.nameView.setText(info.name);
        Glide.with(holder.picView).load(info.thumbnail).into(holder.picView);
        holder.applyView.setBackgroundResource(info.applied ? R.drawable.app_check : R.drawable.app_uncheck);
        // The position is read at tap time, so it stays right even if items moved after binding;
        // it is NO_POSITION, which is -1, when the row has been removed.
        holder.itemView.setOnClickListener(v -> view.applyTheme(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
