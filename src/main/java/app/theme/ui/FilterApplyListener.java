/*
 * Rebuilds the activity's selected tag list from the selected children of four tag groups. It then
 * closes the popup and recomputes the shown themes with a FilterLoader on a new thread.
 */
package app.theme.ui;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

/** The filter popup's confirm button: the selected tags of the four groups become the filter. */
public final class FilterApplyListener implements View.OnClickListener {
    private final NewThemeTabActivity activity;
    private final FlowLayout[] groups;
    private final PopupWindow popupWindow;

    public FilterApplyListener(NewThemeTabActivity activity, FlowLayout style, FlowLayout shape, FlowLayout color, FlowLayout life, PopupWindow popupWindow) {
        this.activity = activity;
        this.groups = new FlowLayout[]{style, shape, color, life};
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Cleared first so tags from an earlier apply don't linger. The same text selected in two
        // groups is added twice.
        activity.selectedTags.clear();
        for (FlowLayout group : groups) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View tag = group.getChildAt(i);
                if (tag.isSelected()) {
                    activity.selectedTags.add(((TextView) tag).getText().toString());
                }
            }
        }
        // The flag is 0 when no tag is selected and 1 otherwise.
        NewThemeTabActivity.sFilterState = activity.selectedTags.isEmpty() ? 0 : 1;
        popupWindow.dismiss();
        // FilterLoader always gets true here. With no tags selected every theme still matches,
        // because containsAll of an empty list holds.
        new Thread(new FilterLoader(activity, true)).start();
    }
}
