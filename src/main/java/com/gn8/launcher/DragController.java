/*
 * Runs one drag at a time. startDrag draws the touched view into an ImageView on the drag layer
 * and builds the DragObject, whose presence is what isDragging tests. Touches from the drag layer
 * move that image by the registration offset, update the object's x and y, and send enter, over
 * and exit calls to the target under the finger. Lifting the finger drops on that target and tells
 * the source the outcome. endDrag clears all drag state. An optional pre-drag condition holds the
 * drag back until the finger has moved far enough.
 */
package com.gn8.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gn8.launcher.dragndrop.DragOptions;

import java.util.ArrayList;

/**
 * Moves the image of a dragged item over the drag layer with the finger, tells the drop target
 * under it, and hands the item to that target when the finger is lifted.
 */
public class DragController {

    /** Told when a drag starts and ends: the drop-target bar and its buttons. */
    public interface DragListener {
        void onDragStart(DropTarget.DragObject dragObject, DragOptions options);

        void onDragEnd();
    }

    private final Launcher mLauncher;
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private final ArrayList<DragListener> mListeners = new ArrayList<>();
    private final Rect mRectTemp = new Rect();

    /**
     * Not null exactly while a drag is in progress; isDragging and the touch handlers test it.
     */
    private DropTarget.DragObject mDragObject;
    private DragOptions mOptions;
    /**
     * The target that last got onDragEnter, so a move onto another target, or onto none, can send
     * it onDragExit first.
     */
    private DropTarget mLastDropTarget;
    /**
     * Set from startDrag until the pre-drag condition lets the drag begin; while it is set,
     * neither targets nor listeners hear of the drag.
     */
    private boolean mIsInPreDrag;
    private int mMotionDownX;
    private int mMotionDownY;
    /**
     * Offset from the dragged view's top left to the touch point, which keeps the image's grip
     * under the finger. A touch down at (120, 300) on a view at (100, 250) gives (20, 50), and a
     * move to (150, 400) then puts the image at (130, 350).
     */
    private int mRegistrationX;
    private int mRegistrationY;

    public DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    /**
     * Starts dragging child's item from the point last touched. With a pre-drag condition the drag
     * waits until the finger has moved far enough.
     */
    public void startDrag(View child, ItemInfo info, DragSource source, DragOptions options) {
        DragLayer dragLayer = mLauncher.getDragLayer();
        // Each side is at least 1 because createBitmap rejects a zero width or height, as a view
        // not yet laid out has.
        Bitmap b = Bitmap.createBitmap(Math.max(child.getWidth(), 1), Math.max(child.getHeight(), 1), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(b));
        ImageView dragView = new ImageView(mLauncher);
        dragView.setImageBitmap(b);
        int[] loc = new int[2];
        dragLayer.getDescendantCoordRelativeToSelf(child, loc);
        // This relies on mMotionDownX and mMotionDownY from the last ACTION_DOWN seen in
        // onInterceptTouchEvent, so a drag must start from a touch the drag layer saw go down.
        mRegistrationX = mMotionDownX - loc[0];
        mRegistrationY = mMotionDownY - loc[1];
        dragLayer.addView(dragView, new FrameLayout.LayoutParams(b.getWidth(), b.getHeight()));

        mDragObject = new DropTarget.DragObject();
        mDragObject.dragView = dragView;
        mDragObject.dragInfo = info;
        mDragObject.dragSource = source;
        mOptions = options;
        // shouldStartDrag(0) asks whether no movement at all is enough; if it is not, the drag
        // waits in pre-drag.
        mIsInPreDrag = options.preDragCondition != null && !options.preDragCondition.shouldStartDrag(0);
        if (mIsInPreDrag) {
            options.preDragCondition.onPreDragStart(mDragObject);
        } else {
            callOnDragStart();
        }
        // Places the image under the finger at once and, for a drag already started, reports the
        // first target.
        handleMoveEvent(mMotionDownX, mMotionDownY);
    }

    private void callOnDragStart() {
        if (mOptions.preDragCondition != null) {
            mOptions.preDragCondition.onPreDragEnd(mDragObject, true);
        }
        mIsInPreDrag = false;
        // Listeners are iterated over a copy, so one that adds a listener during its callback
        // cannot break the loop.
        for (DragListener listener : new ArrayList<>(mListeners)) {
            listener.onDragStart(mDragObject, mOptions);
        }
    }

    /**
     * Keeps the point where a touch went down, from which a long-press drag starts. A finger
     * lifted while dragging ends the drag here, as the layer's own touch handling never sees it.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mMotionDownX = (int) ev.getX();
            mMotionDownY = (int) ev.getY();
        } else if (isDragging() && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onTouchEvent(ev);
            return true;
        }
        // While dragging, every event is intercepted, so the views under the finger do not react
        // to it as well.
        return isDragging();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) return false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(x, y);
                break;
            case MotionEvent.ACTION_UP:
                // The last move goes first, so targets see the lift point before the drop. A lift
                // still in pre-drag means the finger never went far enough, and the drag is
                // cancelled.
                handleMoveEvent(x, y);
                if (mIsInPreDrag) {
                    cancelDrag();
                } else {
                    drop(x, y);
                    endDrag();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
        }
        return true;
    }

    private void handleMoveEvent(int x, int y) {
        mDragObject.dragView.setTranslationX(x - mRegistrationX);
        mDragObject.dragView.setTranslationY(y - mRegistrationY);
        mDragObject.x = x;
        mDragObject.y = y;
        // The distance is straight-line from the down point: a move from (100, 100) to (103, 104)
        // measures 5 px.
        if (mIsInPreDrag && mOptions.preDragCondition.shouldStartDrag(Math.hypot(x - mMotionDownX, y - mMotionDownY))) {
            callOnDragStart();
        }
        // In pre-drag only the image follows the finger.
        if (mIsInPreDrag) return;
        DropTarget target = findDropTarget(x, y);
        if (target != mLastDropTarget) {
            if (mLastDropTarget != null) mLastDropTarget.onDragExit(mDragObject);
            if (target != null) target.onDragEnter(mDragObject);
            mLastDropTarget = target;
        }
        if (target != null) target.onDragOver(mDragObject);
    }

    /** The last added shown target under the point: the bar's buttons come before the workspace. */
    private DropTarget findDropTarget(int x, int y) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = mDropTargets.get(i);
            // Views that are not shown are skipped, so their old bounds cannot catch the drop.
            if (target instanceof View && !((View) target).isShown()) continue;
            target.getHitRectRelativeToDragLayer(mRectTemp);
            if (mRectTemp.contains(x, y)) return target;
        }
        return null;
    }

    private void drop(int x, int y) {
        DropTarget target = findDropTarget(x, y);
        // The flag is set before onDragExit, so the target sees that exit with the drop already
        // marked.
        mDragObject.dragComplete = true;
        boolean accepted = false;
        if (target != null) {
            // The exit balances the enter sent from handleMoveEvent before the target decides to
            // accept.
            target.onDragExit(mDragObject);
            if (target.acceptDrop(mDragObject)) {
                target.onDrop(mDragObject);
                accepted = true;
            }
        }
        // When no target lies under the point, null is passed with accepted false, so the source
        // learns the item landed nowhere.
        mDragObject.dragSource.onDropCompleted((View) target, mDragObject, accepted);
    }

    public void cancelDrag() {
        if (!isDragging()) return;
        if (mIsInPreDrag) {
            // The pre-drag is ended as not started (false), matching the true passed when a drag
            // does start.
            mOptions.preDragCondition.onPreDragEnd(mDragObject, false);
        } else if (mLastDropTarget != null) {
            mLastDropTarget.onDragExit(mDragObject);
        }
        // A drag that never started ends too: the workspace takes its extra page off again.
        mDragObject.dragSource.onDropCompleted(null, mDragObject, false);
        endDrag();
    }

    private void endDrag() {
        // The dragged image is taken off the layer in every ending, dropped or cancelled.
        mLauncher.getDragLayer().removeView(mDragObject.dragView);
        // This is read before mIsInPreDrag is reset. A drag that ended in pre-drag never sent
        // onDragStart, so listeners get no onDragEnd either.
        boolean started = !mIsInPreDrag;
        mDragObject = null;
        mLastDropTarget = null;
        mIsInPreDrag = false;
        if (started) {
            for (DragListener listener : new ArrayList<>(mListeners)) {
                listener.onDragEnd();
            }
        }
    }

    public void addDragListener(DragListener l) {
        mListeners.add(l);
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }
}
