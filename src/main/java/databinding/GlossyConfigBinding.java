/*
 * Holds the glossy sheet's enable and second-target switches and its angle, radius and opacity
 * sliders, found once by id under the inflated root. Only inflate can build it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_glossy_config_bottom_container, the studio's glossy sheet
 * (written by hand where the build plugin would generate it).
 */
public final class GlossyConfigBinding {
    public final View root;
    public final Switch enabledSwitch;
    public final Switch secondTargetSwitch;
    public final SeekbarContainerView angleSlider;
    public final SeekbarContainerView radiusSlider;
    public final SeekbarContainerView opacitySlider;

    private GlossyConfigBinding(View root) {
        this.root = root;
        this.enabledSwitch = root.findViewById(R.id.enabled_switch);
        this.secondTargetSwitch = root.findViewById(R.id.second_target_switch);
        this.angleSlider = root.findViewById(R.id.angle_slider);
        this.radiusSlider = root.findViewById(R.id.radius_slider);
        this.opacitySlider = root.findViewById(R.id.opacity_slider);
    }

    /**
     * With attachToParent true the inflater returns the parent, so root is the parent and the
     * lookups cover its whole tree rather than just the new sheet.
     */
    public static GlossyConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new GlossyConfigBinding(inflater.inflate(R.layout.lib_glossy_config_bottom_container, parent, attachToParent));
    }
}
