package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import launcher.launcher.note.R;

/**
 * Views of lib_seekbar_container, the row of a studio slider (SeekbarContainerView), written by
 * hand where the build plugin would generate it.
 */
public final class ThemeViewHolder {
    public final View root;
    public final ImageView iconView;
    public final TextView labelView;
    public final SeekBar seekBar;
    public final TextView valueView;
    public final ImageView actionButton;

    private ThemeViewHolder(View root) {
        this.root = root;
        this.iconView = root.findViewById(R.id.icon_view);
        this.labelView = root.findViewById(R.id.label_view);
        this.seekBar = root.findViewById(R.id.seek_bar);
        this.valueView = root.findViewById(R.id.value_view);
        this.actionButton = root.findViewById(R.id.action_button);
    }

    public static ThemeViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lib_seekbar_container, parent, attachToParent);
        // Attached, inflate returns the parent: the row is its last child.
        return new ThemeViewHolder(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }
}
