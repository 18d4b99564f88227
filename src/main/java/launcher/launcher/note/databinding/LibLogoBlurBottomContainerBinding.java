/*
 * Wraps the inflated logo blur sheet. The constructor finds the enable switch and the four slider
 * sections (angle, offset x, offset y, size) in the root, and inflate or bind build the binding
 * through DataBindingUtil. The rest only records whether a binding pass is due, since the layout
 * has no variables.
 */
package launcher.launcher.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galnerel.edit.studio.views.SeekbarContainerView;

import launcher.launcher.note.R;

/**
 * Binding of layout/lib_logo_blur_bottom_container: the icon studio's logo blur sheet. The layout
 * declares no variables.
 */
public class LibLogoBlurBottomContainerBinding extends ViewDataBinding {
    public final SeekbarContainerView angleSection;
    public final Switch enableSwitch;
    public final SeekbarContainerView offsetXSection;
    public final SeekbarContainerView offsetYSection;
    public final SeekbarContainerView sizeSection;

    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    public LibLogoBlurBottomContainerBinding(Object bindingComponent, View root) {
        // The 0 registers no observable fields, so onFieldChange has no field change to react to.
        super(bindingComponent, root, 0);
        // Each view is looked up by id once here; if the root has no view with one of these ids,
        // that field stays null.
        angleSection = root.findViewById(R.id.angle_section);
        enableSwitch = root.findViewById(R.id.enable_switch);
        offsetXSection = root.findViewById(R.id.offset_x_section);
        offsetYSection = root.findViewById(R.id.offset_y_section);
        sizeSection = root.findViewById(R.id.size_section);
    }

    public static LibLogoBlurBottomContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_logo_blur_bottom_container, root, attachToRoot);
    }

    public static LibLogoBlurBottomContainerBinding bind(View view) {
        // The cast is needed because the inherited bind returns a plain ViewDataBinding.
        return (LibLogoBlurBottomContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_logo_blur_bottom_container);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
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
        // Returns false for every id, since the layout declares no variables to set.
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
