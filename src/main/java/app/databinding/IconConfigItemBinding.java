package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Views of item_icon_config, one saved pack in the studio home's list (written by hand where the
 * build plugin would generate it): its preview and its title.
 */
public final class IconConfigItemBinding {
    public final View root;
    public final ImageView preview;
    public final TextView title;

    private IconConfigItemBinding(View root) {
        this.root = root;
        this.preview = root.findViewById(R.id.config_preview);
        this.title = root.findViewById(R.id.config_title);
    }

    public static IconConfigItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new IconConfigItemBinding(inflater.inflate(R.layout.item_icon_config, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
