/*
 * A ViewHolder that finds the views of one theme cell by id in its constructor. Adapters can then
 * bind through its final fields without searching the view tree again.
 */
package app.theme.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/**
 * Holds one theme cell's preview, prime badge, info row and like views, looked up once per holder.
 */
public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ImageView previewImage;
    public final ImageView badgeImage;
    public final View infoLayout;
    public final TextView nameText;
    public final View likeButton;
    public final ImageView likeIcon;
    public final TextView likeCountText;

    public ThemeViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks. A layout missing one of
        // these ids leaves that field null.
        previewImage = itemView.findViewById(R.id.image_view);
        badgeImage = itemView.findViewById(R.id.prime_icon);
        infoLayout = itemView.findViewById(R.id.theme_info);
        nameText = itemView.findViewById(R.id.theme_name);
        likeButton = itemView.findViewById(R.id.theme_like);
        likeIcon = itemView.findViewById(R.id.theme_like_icon);
        likeCountText = itemView.findViewById(R.id.theme_like_num);
    }
}
