package com.gn8.launcher;

import android.graphics.Rect;
import android.view.View;

/**
 * A view that takes dropped items: the workspace and the buttons of the drop-target bar.
 */
public interface DropTarget {

    /** What is being dragged, where it is and where it came from. */
    class DragObject {
        public int x;
        public int y;
        public View dragView;
        public ItemInfo dragInfo;
        public DragSource dragSource;
        public boolean dragComplete;
    }

    /** Whether this target takes the item at its current place. */
    boolean acceptDrop(DragObject dragObject);

    void onDrop(DragObject dragObject);

    void onDragEnter(DragObject dragObject);

    void onDragOver(DragObject dragObject);

    void onDragExit(DragObject dragObject);

    /** This target's bounds in the drag layer's coordinates. */
    void getHitRectRelativeToDragLayer(Rect outRect);
}
