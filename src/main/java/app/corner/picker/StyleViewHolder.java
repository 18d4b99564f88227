/*
 * Holds one grid row's style image and applied marker; CornerStyleAdapter sets both fields right
 * after construction.
 */
package app.corner.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class StyleViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public View appliedView;

    public StyleViewHolder(View itemView) {
        super(itemView);
    }
}
