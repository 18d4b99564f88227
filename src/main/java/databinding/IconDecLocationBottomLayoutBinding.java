/*
 * Binds the icon edit sheet's opacity, shadow and stroke rows to final fields: each row has a
 * value label and a seek bar, and shadow and stroke also have a title. A single dirty flag
 * satisfies ViewDataBinding's rebinding contract.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/icon_dec_location_bottom_layout: the opacity, shadow and stroke rows of the
 * icon edit sheet. The layout declares no variables.
 */
public class IconDecLocationBottomLayoutBinding extends ViewDataBinding {
    public final TextView opacityValue;
    public final SeekBar opacitySeekBar;
    public final TextView shadowTitle;
    public final TextView shadowValue;
    public final SeekBar shadowSeekBar;
    public final TextView strokeTitle;
    public final TextView strokeValue;
    public final SeekBar strokeSeekBar;

    /**
     * Starts at -1, every bit set, so a fresh binding reports pending bindings until its first
     * executeBindings pass.
     */
    private long mDirtyFlags = -1;

    public IconDecLocationBottomLayoutBinding(Object bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange's constant false.
        super(bindingComponent, root, 0);
        opacityValue = root.findViewById(R.id.opacity_value);
        opacitySeekBar = root.findViewById(R.id.opacity_seek_bar);
        shadowTitle = root.findViewById(R.id.shadow_title);
        shadowValue = root.findViewById(R.id.shadow_value);
        shadowSeekBar = root.findViewById(R.id.shadow_seek_bar);
        strokeTitle = root.findViewById(R.id.stroke_title);
        strokeValue = root.findViewById(R.id.stroke_value);
        strokeSeekBar = root.findViewById(R.id.stroke_seek_bar);
    }

    public static IconDecLocationBottomLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for this layout id, and the result is
        // cast to this type at the call site.
        return DataBindingUtil.inflate(inflater, R.layout.icon_dec_location_bottom_layout, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag must be set before requestRebind, since the scheduled pass and
        // hasPendingBindings both read it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables are bound, so a pass only clears the dirty flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
