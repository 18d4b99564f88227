package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_logo_edit_bottom_container, the studio's logo sheet (written by hand where the
 * build plugin would generate it): a rotation, d and e offset, f size, g and h further sliders,
 * b the icon-pack button and c the current pack's name.
 */
public final class DecorationBottomBinding {
    public final View root;
    public final SeekbarContainerView a;
    public final Button b;
    public final TextView c;
    public final SeekbarContainerView d;
    public final SeekbarContainerView e;
    public final SeekbarContainerView f;
    public final SeekbarContainerView g;
    public final SeekbarContainerView h;

    private DecorationBottomBinding(View root) {
        this.root = root;
        this.a = root.findViewById(R.id.rotation_slider);
        this.b = root.findViewById(R.id.icon_pack_button);
        this.c = root.findViewById(R.id.icon_pack_name);
        this.d = root.findViewById(R.id.offset_x_slider);
        this.e = root.findViewById(R.id.offset_y_slider);
        this.f = root.findViewById(R.id.size_slider);
        this.g = root.findViewById(R.id.logo_slider_g);
        this.h = root.findViewById(R.id.logo_slider_h);
    }

    public static DecorationBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DecorationBottomBinding(inflater.inflate(R.layout.lib_logo_edit_bottom_container, parent, attachToParent));
    }
}
