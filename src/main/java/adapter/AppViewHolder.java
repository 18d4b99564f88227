package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/** One row of the app picker: the app's icon and label, and its check mark. */
public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView title;
    public final ImageView checkView;

    public AppViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.app_icon);
        title = itemView.findViewById(R.id.app_title);
        checkView = itemView.findViewById(R.id.app_check);
    }
}
