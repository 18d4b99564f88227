/*
 * Binds the four image views of a decoration row by id at construction and tracks only a dirty
 * flag: invalidateAll sets it and asks for a rebind, the rebind pass clears it, and
 * hasPendingBindings reports whether it is still set. inflate goes through DataBindingUtil, and
 * bind checks the view against the same layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/lib_decoration_display_item: one decoration of the decoration sheet's list, or
 * its add slot. The layout declares no variables.
 */
public class LibDecorationDisplayItemBinding extends ViewDataBinding {
    public final ImageView addButton;
    public final ImageView decorationIcon;
    public final ImageView removeButton;
    public final ImageView selectedMark;

    /**
     * Starts at -1, so a freshly built binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public LibDecorationDisplayItemBinding(Object bindingComponent, View root) {
        // Zero observable fields, matching onFieldChange, which never handles one.
        super(bindingComponent, root, 0);
        addButton = root.findViewById(R.id.add_button);
        decorationIcon = root.findViewById(R.id.decoration_icon);
        removeButton = root.findViewById(R.id.remove_button);
        selectedMark = root.findViewById(R.id.selected_mark);
    }

    public static LibDecorationDisplayItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_decoration_display_item, root, attachToRoot);
    }

    public static LibDecorationDisplayItemBinding bind(View view) {
        return (LibDecorationDisplayItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lib_decoration_display_item);
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flag takes the object's lock.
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
        // Returns false for every id, telling callers that no variable was taken.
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
