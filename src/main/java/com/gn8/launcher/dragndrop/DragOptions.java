package com.gn8.launcher.dragndrop;

import com.gn8.launcher.DropTarget;

/**
 * How a drag starts: with a pre-drag condition, the drag waits until the condition lets it start.
 */
public class DragOptions {
    public PreDragCondition preDragCondition;

    /** Holds a drag back (while a long-press popup shows) until the finger has moved far enough. */
    public interface PreDragCondition {
        boolean shouldStartDrag(double distanceDragged);

        void onPreDragStart(DropTarget.DragObject dragObject);

        void onPreDragEnd(DropTarget.DragObject dragObject, boolean dragStarted);
    }
}
