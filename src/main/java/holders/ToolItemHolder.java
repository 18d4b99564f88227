package holders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the sidebar's tools list; icon is tinted by the eye-protection toggle. */
public class ToolItemHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public ToolItemHolder(View itemView, ImageView icon) {
        super(itemView);
        this.icon = icon;
    }
}
