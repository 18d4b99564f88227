/*
 * Binds the icon studio editor's views to final fields looked up once by id: the preview and its
 * container, the zoom controls, the tabs with their pager, the edit and custom-icon panels and the
 * action buttons. Instances come from inflate, or from bind through DataBindingUtil. A single
 * dirty flag answers ViewDataBinding's rebinding questions, since no variables exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import launcher.launcher.note.R;

/**
 * Binding of layout/activity_main: the icon studio's editor (the preview with its zoom and the
 * Logo / Background / Global tabs). The layout declares no variables.
 */
public class MainActivityBinding extends ViewDataBinding {
    public final Button addIconGroupButton;
    public final Button backButton;
    public final Button customIconButton;
    public final FrameLayout customIconPanel;
    public final LinearLayout editPanel;
    public final Button newPackButton;
    public final FrameLayout previewContainer;
    public final ImageView previewView;
    public final Button resetViewButton;
    public final Button saveButton;
    public final Button shareButton;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    public final Button zoomButton;
    public final TextView zoomText;

    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings first clears
     * it.
     */
    private long mDirtyFlags = -1;

    public MainActivityBinding(Object bindingComponent, View root) {
        // The 0 declares no observable fields for the base class to watch.
        super(bindingComponent, root, 0);
        addIconGroupButton = root.findViewById(R.id.add_icon_group_button);
        backButton = root.findViewById(R.id.back_button);
        customIconButton = root.findViewById(R.id.custom_icon_button);
        customIconPanel = root.findViewById(R.id.custom_icon_panel);
        editPanel = root.findViewById(R.id.edit_panel);
        newPackButton = root.findViewById(R.id.new_pack_button);
        previewContainer = root.findViewById(R.id.preview_container);
        previewView = root.findViewById(R.id.preview_view);
        resetViewButton = root.findViewById(R.id.reset_view_button);
        saveButton = root.findViewById(R.id.save_button);
        shareButton = root.findViewById(R.id.share_button);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
        zoomButton = root.findViewById(R.id.zoom_button);
        zoomText = root.findViewById(R.id.zoom_text);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root, for example with setContentView.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }

    public static MainActivityBinding bind(View view) {
        // For a view inflated elsewhere from activity_main. DataBindingUtil resolves the class by
        // layout id, and the cast fails if the id maps to another binding type.
        return (MainActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind so hasPendingBindings already reports true while the pass
            // is scheduled.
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
        // No variables exist, so every id is refused and callers of setVariable get false.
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
