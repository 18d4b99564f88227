/*
 * Holds the icon and title views of one inflated carousel item, looked up by id once in the
 * constructor. invalidateAll, hasPendingBindings and executeBindings share one dirty-flag field
 * under the binding's lock.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/activity_prime_s20_item: one feature of the Prime carousel. The layout
 * declares no variables.
 */
public class ActivityPrimeS20ItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView title;

    /**
     * -1 marks every flag dirty, so a binding that has never run a pass counts as pending.
     */
    private long mDirtyFlags = -1;

    public ActivityPrimeS20ItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        icon = root.findViewById(R.id.icon);
        title = root.findViewById(R.id.title);
    }

    public static ActivityPrimeS20ItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_prime_s20_item, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single flag rather than -1; any nonzero value reads as pending, and
            // requestRebind then schedules the pass that clears it.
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
        // No variable exists, so each id is rejected with false.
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
