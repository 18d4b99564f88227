/*
 * Inflates the long shadow sheet layout and looks up its enable switch and its angle, size and
 * opacity sliders by id. The views are found once, when the binding is built.
 */
package app.jalrovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_long_shadow_bottom_container, the studio's long shadow sheet
 * (written by hand where the build plugin would generate it).
 */
public final class LongShadowBottomBinding {
    public final View root;
    public final Switch switchShadowEnabled;
    public final SeekbarContainerView lsAngle;
    public final SeekbarContainerView lsSize;
    public final SeekbarContainerView lsOp;

    private LongShadowBottomBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is missing from the inflated tree, and that
        // null is then stored in the field.
        this.switchShadowEnabled = root.findViewById(R.id.switch_shadow_enabled);
        this.lsAngle = root.findViewById(R.id.ls_angle);
        this.lsSize = root.findViewById(R.id.ls_size);
        this.lsOp = root.findViewById(R.id.ls_op);
    }

    /**
     * When attachToParent is true, inflate returns the parent rather than the sheet. In that case
     * root is the parent, and every lookup searches the whole parent.
     */
    public static LongShadowBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new LongShadowBottomBinding(inflater.inflate(R.layout.lib_long_shadow_bottom_container, parent, attachToParent));
    }
}
