package animation;

import android.view.ViewGroup;

/** Marks the applied pack among the rows of the icon pack section's list. */
public final class ColorAnimator {
    public final ViewGroup list;

    public ColorAnimator(ViewGroup list) {
        this.list = list;
    }

    /** The row at position is shown activated, the others not. */
    public void select(int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).setActivated(i == position);
        }
    }
}
