/*
 * Holds the decoration sheet's back button, colour swatch, two lists, five switches and five
 * sliders, each found once by id under the inflated root. inflate is the only way to build it,
 * since the constructor is private, and the fields never change afterwards.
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
 * Views of lib_decoration_config_bottom_container, the studio's decoration sheet
 * (written by hand where the build plugin would generate it).
 */
public final class DecorationConfigBinding {
    public final View root;
    public final ImageView backButton;
    public final View colorView;
    public final RecyclerView decorationList;
    public final RecyclerView decorationRv;
    public final Switch displayModeSwitch;
    public final Switch fillColorSwitch;
    public final Switch firstTargetSwitch;
    public final Switch secondTargetSwitch;
    public final Switch shuffleSwitch;
    public final SeekbarContainerView rotationSlider;
    public final SeekbarContainerView scaleSlider;
    public final SeekbarContainerView offsetXSlider;
    public final SeekbarContainerView offsetYSlider;
    public final SeekbarContainerView opacitySlider;

    /**
     * Each lookup runs once here, and nothing looks again later. A view the layout lacks leaves
     * its field null.
     */
    private DecorationConfigBinding(View root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.back_button);
        this.colorView = root.findViewById(R.id.color_view);
        this.decorationList = root.findViewById(R.id.decoration_list);
        this.decorationRv = root.findViewById(R.id.decoration_rv);
        this.displayModeSwitch = root.findViewById(R.id.display_mode_switch);
        this.fillColorSwitch = root.findViewById(R.id.fill_color_switch);
        this.firstTargetSwitch = root.findViewById(R.id.first_target_switch);
        this.secondTargetSwitch = root.findViewById(R.id.second_target_switch);
        this.shuffleSwitch = root.findViewById(R.id.shuffle_switch);
        this.rotationSlider = root.findViewById(R.id.rotation_slider);
        this.scaleSlider = root.findViewById(R.id.scale_slider);
        this.offsetXSlider = root.findViewById(R.id.offset_x_slider);
        this.offsetYSlider = root.findViewById(R.id.offset_y_slider);
        this.opacitySlider = root.findViewById(R.id.opacity_slider);
    }

    /**
     * When attachToParent is true, LayoutInflater returns the parent instead of the new view. root
     * then becomes the parent, and every lookup searches the parent's whole tree, where another
     * view with the same id could be found first.
     */
    public static DecorationConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DecorationConfigBinding(inflater.inflate(R.layout.lib_decoration_config_bottom_container, parent, attachToParent));
    }
}
