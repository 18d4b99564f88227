package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/clock_free_style_text_clock_layout: the text-clock layer of a downloaded
 * compose clock style; its children come from the style's views. The layout declares no variables.
 */
public class ClockFreeStyleTextClockLayoutBinding extends ViewDataBinding {

    private long mDirtyFlags = -1;

    public ClockFreeStyleTextClockLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public static ClockFreeStyleTextClockLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClockFreeStyleTextClockLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.clock_free_style_text_clock_layout, root, attachToRoot);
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
