/*
 * Holds the background shape sheet's shape list and its rotation, size and x and y offset sliders,
 * each found once by id under the inflated root. Only inflate can build it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_shape_edit_bottom_container, the studio's background shape sheet
 * (written by hand where the build plugin would generate it).
 */
public final class ShapeConfigBinding {
    public final View root;
    public final RecyclerView shapeList;
    public final SeekbarContainerView rotationSlider;
    public final SeekbarContainerView sizeSlider;
    public final SeekbarContainerView offsetXSlider;
    public final SeekbarContainerView offsetYSlider;

    private ShapeConfigBinding(View root) {
        this.root = root;
        this.shapeList = root.findViewById(R.id.shape_list);
        this.rotationSlider = root.findViewById(R.id.rotation_slider);
        this.sizeSlider = root.findViewById(R.id.size_slider);
        this.offsetXSlider = root.findViewById(R.id.offset_x_slider);
        this.offsetYSlider = root.findViewById(R.id.offset_y_slider);
    }

    /**
     * If attachToParent is true the inflater hands back the parent, so root and every lookup refer
     * to the parent's tree, not only the new sheet.
     */
    public static ShapeConfigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ShapeConfigBinding(inflater.inflate(R.layout.lib_shape_edit_bottom_container, parent, attachToParent));
    }
}
