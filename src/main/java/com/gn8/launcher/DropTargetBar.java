package com.gn8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gn8.launcher.dragndrop.DragOptions;

/**
 * The bar of drop-target buttons over the top of the home screen, shown while an item is dragged.
 */
public class DropTargetBar extends LinearLayout implements DragController.DragListener {

    public DropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the bar and each of its buttons with the drag controller. */
    public void setup(DragController dragController) {
        dragController.addDragListener(this);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ButtonDropTarget) {
                dragController.addDragListener((ButtonDropTarget) child);
                dragController.addDropTarget((ButtonDropTarget) child);
            }
        }
    }

    @Override
    public void onDragStart(DropTarget.DragObject dragObject, DragOptions options) {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd() {
        setVisibility(View.GONE);
    }
}
