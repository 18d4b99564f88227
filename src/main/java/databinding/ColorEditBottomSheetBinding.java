package databinding;

import android.view.View;
import android.widget.Spinner;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_color_edit_bottom_container, the studio's fill sheet (written by hand where the
 * build plugin would generate it): j the fill type, b and c the two colours, a angle, d and e
 * offset, f and g the gradient's stop positions and h radius sliders; the rows around them are
 * shown by fill type.
 */
public final class ColorEditBottomSheetBinding {
    public final View root;
    public final SeekbarContainerView a;
    public final View b;
    public final View c;
    public final SeekbarContainerView d;
    public final SeekbarContainerView e;
    public final SeekbarContainerView f;
    public final SeekbarContainerView g;
    public final SeekbarContainerView h;
    public final Spinner j;
    public final View sourceLabel;
    public final View sourceRow;
    public final View linearAngleRow;
    public final View linearStartRow;
    public final View linearEndRow;
    public final View radiusRow;
    public final View radiusCenterRow;
    public final View radiusSizeRow;

    private ColorEditBottomSheetBinding(View root) {
        this.root = root;
        this.a = root.findViewById(R.id.angle_slider);
        this.b = root.findViewById(R.id.first_color_view);
        this.c = root.findViewById(R.id.second_color_view);
        this.d = root.findViewById(R.id.offset_x_slider);
        this.e = root.findViewById(R.id.offset_y_slider);
        this.f = root.findViewById(R.id.first_position_slider);
        this.g = root.findViewById(R.id.second_position_slider);
        this.h = root.findViewById(R.id.radius_slider);
        this.j = root.findViewById(R.id.color_type_spinner);
        this.sourceLabel = root.findViewById(R.id.source_label);
        this.sourceRow = root.findViewById(R.id.source_row);
        this.linearAngleRow = root.findViewById(R.id.linear_angle_row);
        this.linearStartRow = root.findViewById(R.id.linear_start_row);
        this.linearEndRow = root.findViewById(R.id.linear_end_row);
        this.radiusRow = root.findViewById(R.id.radius_row);
        this.radiusCenterRow = root.findViewById(R.id.radius_center_row);
        this.radiusSizeRow = root.findViewById(R.id.radius_size_row);
    }

    public static ColorEditBottomSheetBinding bind(View view) {
        return new ColorEditBottomSheetBinding(view);
    }
}
