/*
 * Data binding for a studio tab's grid layout that exposes only its RecyclerView. The layout has
 * no variables, so the dirty flags only record whether a binding pass is still due. The flags
 * start with all bits set, invalidateAll sets them to 1 and asks for a rebind, and executeBindings
 * resets them to 0.
 */
package launcher.launcher.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/lib_icon_edit_fragment_container: the grid of a studio tab. The layout declares no variables.
 */
public class LibIconEditFragmentContainerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true until the first executeBindings
     * pass.
     */
    private long mDirtyFlags = -1;

    public LibIconEditFragmentContainerBinding(Object bindingComponent, View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    /**
     * DataBindingUtil chooses the binding class from the layout id; with attachToRoot true and a
     * non-null root, the inflated view is added to root.
     */
    public static LibIconEditFragmentContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_icon_edit_fragment_container, root, attachToRoot);
    }

    public static LibIconEditFragmentContainerBinding bind(View view) {
        // Binds an already inflated view through the default binding component.
        return (LibIconEditFragmentContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_icon_edit_fragment_container);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough to make hasPendingBindings true until the next pass.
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
        // Returning false tells the caller that no variable with this id exists, whatever id is
        // passed.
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
