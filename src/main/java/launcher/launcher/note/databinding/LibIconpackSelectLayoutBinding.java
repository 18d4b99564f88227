/*
 * Wraps the inflated icon-pack chooser layout. The constructor finds its one RecyclerView, and
 * inflate and bind build the binding through DataBindingUtil. The other methods only track a dirty
 * flag, because nothing is bound.
 */
package launcher.launcher.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/**
 * Binding of layout/lib_iconpack_select_layout: the icon studio's icon-pack chooser. The layout
 * declares no variables.
 */
public class LibIconpackSelectLayoutBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings returns true until the first
     * executeBindings pass sets it to 0.
     */
    private long mDirtyFlags = -1;

    public LibIconpackSelectLayoutBinding(Object bindingComponent, View root) {
        // The 0 registers no observable fields, so onFieldChange has no field changes to report
        // and can return false.
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static LibIconpackSelectLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_iconpack_select_layout, root, attachToRoot);
    }

    public static LibIconpackSelectLayoutBinding bind(View view) {
        return (LibIconpackSelectLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_iconpack_select_layout);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before asking for a rebind, so hasPendingBindings stays true
            // until the scheduled pass runs.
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
        // No variable id is accepted; false tells the caller the value was not used.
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
