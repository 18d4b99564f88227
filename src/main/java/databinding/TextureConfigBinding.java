/*
 * Holds the texture sheet's list, more button, colour swatch, four switches and rotation, scale
 * and opacity sliders, each found once by id under the inflated root. The private constructor
 * leaves inflate as the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_texture_config_bottom_container, the studio's texture sheet
 * (written by hand where the build plugin would generate it).
 */
public final class TextureConfigBinding {
    public final View root;
    public final RecyclerView textureList;
    public final ImageView moreButton;
    public final View colorView;
    public final Switch enabledSwitch;
    public final Switch fillColorSwitch;
    public final Switch firstTargetSwitch;
    public final Switch secondTargetSwitch;
    public final SeekbarContainerView rotationSlider;
    public final SeekbarContainerView scaleSlider;
    public final SeekbarContainerView opacitySlider;

    /**
     * A view absent from the layout leaves its field null for good, since nothing looks it up
     * again.
     */
    private TextureConfigBinding(View root) {
        this.root = root;
        this.textureList = root.findViewById(R.id.texture_list);
        this.moreButton = root.findViewById(R.id.more_button);
        this.colorView = root.findViewById(R.id.color_view);
        this.enabledSwitch = root.findViewById(R.id.enabled_switch);
        this.fillColorSwitch = root.findViewById(R.id.fill_color_switch);
        this.firstTargetSwitch = root.findViewById(R.id.first_target_switch);
        this.secondTargetSwitch = root.findViewById(R.id.second_target_switch);
        this.rotationSlider = root.findViewById(R.id.rotation_slider);
        this.scaleSlider = root.findViewById(R.id.scale_slider);
        this.opacitySlider = root.findViewById(R.id.opacity_slider);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent, so root is the parent and the
     * lookups run over its whole tree. A same-id view outside the sheet could then be found first.
     */
    public static TextureConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new TextureConfigBinding(inflater.inflate(R.layout.lib_texture_config_bottom_container, parent, attachToParent));
    }
}
