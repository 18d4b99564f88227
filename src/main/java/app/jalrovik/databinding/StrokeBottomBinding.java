/*
 * Inflates the stroke sheet layout and looks up its switch, its logo picker and its two seekbar
 * containers once, in the constructor, so callers read them as final fields; inflate is the only
 * way to build one.
 */
package app.jalrovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Views of lib_stroke_bottom_container, the studio's stroke sheet
 * (written by hand where the build plugin would generate it).
 */
public final class StrokeBottomBinding {
    public final View root;
    public final Switch switchStrokeEnabled;
    public final View logoResSelect;
    public final SeekbarContainerView strokeSize;
    public final SeekbarContainerView strokeOp;

    /**
     * Each lookup yields null when the inflated layout has no view with that id, and the matching
     * field then stays null.
     */
    private StrokeBottomBinding(View root) {
        this.root = root;
        this.switchStrokeEnabled = root.findViewById(R.id.switch_stroke_enabled);
        this.logoResSelect = root.findViewById(R.id.logo_res_select);
        this.strokeSize = root.findViewById(R.id.stroke_size);
        this.strokeOp = root.findViewById(R.id.stroke_op);
    }

    public static StrokeBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new StrokeBottomBinding(inflater.inflate(R.layout.lib_stroke_bottom_container, parent, attachToParent));
    }
}
