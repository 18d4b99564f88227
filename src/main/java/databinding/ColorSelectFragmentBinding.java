package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import launcher.launcher.note.R;

/**
 * Views of lib_color_select_fragment_layout, the studio's colour picker dialog (written by hand
 * where the build plugin would generate it): a is the picker panel, b the done button, c the
 * fixed / source choice.
 */
public final class ColorSelectFragmentBinding {
    public final View root;
    public final LinearLayout a;
    public final Button b;
    public final RadioGroup c;

    private ColorSelectFragmentBinding(View root) {
        this.root = root;
        this.a = root.findViewById(R.id.color_picker_panel);
        this.b = root.findViewById(R.id.color_done_button);
        this.c = root.findViewById(R.id.color_source_group);
    }

    public static ColorSelectFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ColorSelectFragmentBinding(inflater.inflate(R.layout.lib_color_select_fragment_layout, parent, attachToParent));
    }
}
