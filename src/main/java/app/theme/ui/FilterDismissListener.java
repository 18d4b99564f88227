package app.theme.ui;

import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;

/** Drops the filter popup's per-group positions when it closes; the applied tags stay. */
public final class FilterDismissListener implements PopupWindow.OnDismissListener {
    private final NewThemeTabActivity activity;

    public FilterDismissListener(NewThemeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.selectedStyle = null;
        activity.selectedShape = null;
        activity.selectedColor = null;
        activity.selectedLife = null;
    }
}
