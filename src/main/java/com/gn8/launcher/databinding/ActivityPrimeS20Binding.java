/*
 * Wraps the inflated Prime screen so callers reach its carousel list through recyclerView. One
 * dirty-flag field tracks whether a binding pass is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/**
 * Binding of layout/activity_prime_s20: the Prime screen with its feature carousel. The layout
 * declares no variables.
 */
public class ActivityPrimeS20Binding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Starts at -1, every bit set, so hasPendingBindings reports true until the first pass sets it
     * to 0.
     */
    private long mDirtyFlags = -1;

    public ActivityPrimeS20Binding(Object bindingComponent, View root) {
        // The 0 tells ViewDataBinding the layout has no observable fields to watch, which is why
        // onFieldChange never has one to handle.
        super(bindingComponent, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static ActivityPrimeS20Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20, root, attachToRoot);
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
        // Returns false for any id, since the layout accepts no variable.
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
