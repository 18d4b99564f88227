/*
 * Every bind sizes the row to itemWidth by itemHeight, then has Glide load the preview string at
 * that position into the row's theme_pic image, with a PlaceholderDrawable until it loads.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import launcher.launcher.note.R;
import drawable.PlaceholderDrawable;

/**
 * The theme page's previews, side by side, each itemWidth by itemHeight once GridSizeListener has
 * measured the list.
 */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<String> previews;
    /**
     * Both start at 0, which means 0 pixels, so they must be set before rows bind.
     */
    public int itemWidth;
    public int itemHeight;

    public ThemeListAdapter(List<String> previews) {
        this.previews = previews;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_download_theme_pic_item, parent, false);
        // Anonymous because RecyclerView.ViewHolder is abstract; the image is found by id on each
        // bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The params are changed in place and set back so the row takes the size.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        holder.itemView.setLayoutParams(params);
        ImageView pic = holder.itemView.findViewById(R.id.theme_pic);
        Glide.with(pic).load(previews.get(position)).placeholder(new PlaceholderDrawable(pic.getContext())).into(pic);
    }

    @Override
    public int getItemCount() {
        return previews.size();
    }
}
