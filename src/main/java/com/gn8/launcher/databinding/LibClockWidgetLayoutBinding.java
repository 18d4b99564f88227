package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/lib_clock_widget_layout: the analog clock layer of a compose clock style: a
 * dial clock under the clock that shows the hands. The layout declares no variables.
 */
public class LibClockWidgetLayoutBinding extends ViewDataBinding {
    public final AnalogClock analogClockDail;
    public final AnalogClock analogClock;

    private long mDirtyFlags = -1;

    public LibClockWidgetLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        analogClockDail = root.findViewById(R.id.analog_clock_dail);
        analogClock = root.findViewById(R.id.analog_clock);
    }

    public static LibClockWidgetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LibClockWidgetLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_clock_widget_layout, root, attachToRoot);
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
