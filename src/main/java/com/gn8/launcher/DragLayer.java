package com.gn8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The launcher's root view, holding the workspace and what is shown over it; while an item is
 * dragged it takes the touches and hands them to the DragController.
 */
public class DragLayer extends FrameLayout {
    private DragController mDragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(DragController dragController) {
        mDragController = dragController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragController != null && mDragController.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mDragController != null && mDragController.onTouchEvent(ev);
    }

    /** The position of descendant's top left corner in this layer, into coord. */
    public void getDescendantCoordRelativeToSelf(View descendant, int[] coord) {
        int[] self = new int[2];
        getLocationInWindow(self);
        descendant.getLocationInWindow(coord);
        coord[0] -= self[0];
        coord[1] -= self[1];
    }

    /** Redraws the dimmed backdrop while a state transition animates it. */
    public void invalidateScrim() {
        invalidate();
    }
}
