package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

/**
 * Binding of layout/libs_widget_themes_item_layout: one style in the widget picker, its preview
 * and the badge of the style in use. The layout declares no variables.
 */
public class ThemeItemBinding extends ViewDataBinding {
    public final ImageView preview;
    public final View badge;

    private long mDirtyFlags = -1;

    public ThemeItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        preview = root.findViewById(R.id.preview);
        badge = root.findViewById(R.id.badge);
    }

    public static ThemeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThemeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.libs_widget_themes_item_layout, root, attachToRoot);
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
