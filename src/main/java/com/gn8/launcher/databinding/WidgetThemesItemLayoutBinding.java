package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/widget_themes_item_layout: one style of a widget's style sheet, its preview
 * and the mark of the style in use. The layout declares no variables.
 */
public class WidgetThemesItemLayoutBinding extends ViewDataBinding {
    public final ImageView iv;
    public final View selected;

    private long mDirtyFlags = -1;

    public WidgetThemesItemLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        iv = root.findViewById(R.id.iv);
        selected = root.findViewById(R.id.selected);
    }

    public static WidgetThemesItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetThemesItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_themes_item_layout, root, attachToRoot);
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
