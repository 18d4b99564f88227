/*
 * Data binding for one cell of a studio tab's grid, exposing the icon image and its label. No
 * variables are declared, so binding only moves mDirtyFlags between pending and cleared. The flags
 * start at -1, invalidateAll sets them to 1 and requests a rebind, and executeBindings sets them
 * back to 0.
 */
package launcher.launcher.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/lib_icon_edit_item_layout: one cell of a studio tab's grid. The layout declares no variables.
 */
public class LibIconEditItemLayoutBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView labelText;

    /**
     * Begins as -1 (every bit set), so the binding reports pending work until executeBindings
     * first runs.
     */
    private long mDirtyFlags = -1;

    public LibIconEditItemLayoutBinding(Object bindingComponent, View root) {
        // Zero local field observers, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0);
        icon = root.findViewById(R.id.icon);
        // Both lookups return null if the layout lacks the id, and neither result is checked.
        labelText = root.findViewById(R.id.label_text);
    }

    public static LibIconEditItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id selects this class through DataBindingUtil; the view is added to root only
        // when attachToRoot is true and root is non-null.
        return DataBindingUtil.inflate(inflater, R.layout.lib_icon_edit_item_layout, root, attachToRoot);
    }

    public static LibIconEditItemLayoutBinding bind(View view) {
        // Used for a view inflated elsewhere; the cast depends on the view having come from this
        // layout.
        return (LibIconEditItemLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_icon_edit_item_layout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding pending before the rebind request, so hasPendingBindings is
            // already true when that request is handled.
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
        // Always false, because the layout declares no variable that could be set.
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
