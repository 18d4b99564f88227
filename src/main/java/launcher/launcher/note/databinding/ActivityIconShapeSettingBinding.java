/*
 * Keeps direct references to the views of the icon-shape settings layout. inflate inflates the
 * layout with no parent and passes its root to the private constructor. The constructor looks up
 * each child view once by id and stores it in a public field.
 */
package launcher.launcher.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import launcher.launcher.note.R;

/**
 * View binding of layout/activity_icon_shape_setting: the icon-shape settings screen.
 */
public final class ActivityIconShapeSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final LinearLayout toggleRow;
    public final SwitchCompat toggleSwitch;
    public final LinearLayout previewIcons;
    public final RecyclerView shapeList;

    private ActivityIconShapeSettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id missing from the layout, and no field is checked, so
        // any of these may be null.
        toolbar = rootView.findViewById(R.id.toolbar);
        toggleRow = rootView.findViewById(R.id.toggle_row);
        toggleSwitch = rootView.findViewById(R.id.toggle_switch);
        previewIcons = rootView.findViewById(R.id.preview_icons);
        shapeList = rootView.findViewById(R.id.shape_list);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The view is not attached to anything; the caller must set getRoot() as content or add it to
     * a parent.
     */
    public static ActivityIconShapeSettingBinding inflate(LayoutInflater inflater) {
        // The layout's root element must be a LinearLayout, or this cast throws
        // ClassCastException.
        return new ActivityIconShapeSettingBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_icon_shape_setting, null, false));
    }
}
