package com.gn8.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.gn8.launcher.setting.LauncherPrefs;

import java.util.ArrayList;
import java.util.Collections;

import launcher.launcher.note.R;

/**
 * The dock: one row of app icons under the workspace, stored in the favorites table with the
 * container CONTAINER_HOTSEAT and the cell as its screen. Apps dragged from the home screen or the
 * drawer drop on its free cells; the dock page shows or hides it and locks its icons in place.
 */
public class Hotseat extends CellLayout implements DropTarget {
    private final Launcher mLauncher;
    private final int[] mTargetCell = new int[2];

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLauncher = (Launcher) context;
        mCountY = 1;
    }

    public void setup(DragController dragController) {
        dragController.addDropTarget(this);
    }

    /** Takes the dock settings again: shown or not, and its background in the theme's dock shape. */
    void applyDockSettings() {
        setVisibility(LauncherPrefs.getBooleanCustomDefault(mLauncher, "pref_dock_visible", true) ? VISIBLE : GONE);
        int shape = LauncherPrefs.getDockShape(mLauncher);
        setBackgroundResource(shape == 0 ? R.drawable.dock_shape_0 : shape == 1 ? R.drawable.dock_shape_1 : 0);
    }

    /** Locked, the dock's icons are not dragged out or moved. */
    boolean isLocked() {
        return LauncherPrefs.getBooleanCustomDefault(mLauncher, "pref_dock_locked", false);
    }

    /** The icon of a dragged item, on the home screen or in the dock; null for one from the drawer. */
    private View findView(ItemInfo info) {
        View[] found = new View[1];
        mLauncher.mWorkspace.mapOverItems(false, (view, item) -> {
            if (item == info) found[0] = view;
            return found[0] != null;
        });
        return found[0];
    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        if (!(dragObject.dragInfo instanceof ShortcutInfo)) return false;
        Rect r = new Rect();
        getHitRectRelativeToDragLayer(r);
        if (!pointToCellExact(dragObject.x - r.left, dragObject.y - r.top, mTargetCell)) return false;
        View occupant = getChildAt(mTargetCell[0], 0);
        return occupant == null || occupant.getTag() == dragObject.dragInfo;
    }

    @Override
    public void onDrop(DragObject dragObject) {
        ItemInfo info = dragObject.dragInfo;
        View child = findView(info);
        if (child == null) {
            LauncherModel.addItemToDatabase(mLauncher, info, LauncherSettings.Favorites.CONTAINER_HOTSEAT,
                    mTargetCell[0], mTargetCell[0], 0);
            mLauncher.bindItems(new ArrayList<>(Collections.singletonList(info)));
            return;
        }
        ((ViewGroup) child.getParent()).removeView(child);
        LauncherModel.moveItemInDatabase(mLauncher, info, LauncherSettings.Favorites.CONTAINER_HOTSEAT,
                mTargetCell[0], mTargetCell[0], 0);
        mLauncher.addInScreen(child, info);
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
    }

    @Override
    public void onDragOver(DragObject dragObject) {
    }

    @Override
    public void onDragExit(DragObject dragObject) {
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        int[] coord = new int[2];
        mLauncher.getDragLayer().getDescendantCoordRelativeToSelf(this, coord);
        outRect.set(coord[0], coord[1], coord[0] + getWidth(), coord[1] + getHeight());
    }
}
