/*
 * Row holder for an icon-config list that keeps the item binding, whose root view becomes the
 * holder's item view, plus a reference to its IconConfigAdapter.
 */
package app.jalrovik;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconConfigItemBinding;

public final class IconConfigViewHolder extends RecyclerView.ViewHolder {
    public final IconConfigItemBinding binding;
    public final IconConfigAdapter owner;

    public IconConfigViewHolder(IconConfigAdapter adapter, IconConfigItemBinding iconConfigItemBinding) {
        super(iconConfigItemBinding.getRoot());
        this.owner = adapter;
        this.binding = iconConfigItemBinding;
    }
}
