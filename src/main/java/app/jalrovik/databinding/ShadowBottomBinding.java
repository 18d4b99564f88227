/*
 * Inflates the shadow sheet layout and looks up its views by id. These are a shadow switch, a
 * colour view, X and Y offset sliders, and radius and opacity sliders, plus an isl layout with its
 * own switch. All lookups happen once, when the binding is built.
 */
package app.jalrovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_shadow_bottom_container, the studio's shadow and inner shadow sheet
 * (written by hand where the build plugin would generate it).
 */
public final class ShadowBottomBinding {
    public final View root;
    public final Switch shadowSwitch;
    /**
     * Typed as a plain View, so any view class in the layout fits here.
     */
    public final View shadowColor;
    public final SeekbarContainerView shadowOffsetX;
    public final SeekbarContainerView shadowOffsetY;
    public final SeekbarContainerView shadowRadius;
    public final SeekbarContainerView shadowOp;
    public final LinearLayout islLayout;
    public final Switch islSwitch;

    private ShadowBottomBinding(View root) {
        this.root = root;
        this.shadowSwitch = root.findViewById(R.id.shadow_switch);
        this.shadowColor = root.findViewById(R.id.shadow_color);
        this.shadowOffsetX = root.findViewById(R.id.shadow_offset_x);
        this.shadowOffsetY = root.findViewById(R.id.shadow_offset_y);
        this.shadowRadius = root.findViewById(R.id.shadow_radius);
        this.shadowOp = root.findViewById(R.id.shadow_op);
        // A layout id that lacks this container or switch leaves these fields null.
        this.islLayout = root.findViewById(R.id.isl_layout);
        this.islSwitch = root.findViewById(R.id.isl_switch);
    }

    /**
     * With attachToParent true, inflate returns the parent. Root then becomes the parent, and the
     * lookups search it as a whole.
     */
    public static ShadowBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShadowBottomBinding(inflater.inflate(R.layout.lib_shadow_bottom_container, parent, attachToParent));
    }
}
