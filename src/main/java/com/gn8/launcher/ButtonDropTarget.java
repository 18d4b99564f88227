package com.gn8.launcher;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gn8.launcher.dragndrop.DragOptions;

/**
 * A button of the drop-target bar: shown while an item it can take is dragged, tinted in its
 * hover colour while the item is over it, and acting on the item dropped on it.
 */
public abstract class ButtonDropTarget extends TextView implements DropTarget, DragController.DragListener {
    protected final Launcher mLauncher;
    protected int mHoverColor;
    protected Drawable mDrawable;
    /** The colour matrix the drawable is drawn with, moved towards the hover tint frame by frame. */
    protected float[] mCurrentFilter;
    protected boolean mActive;
    private ColorStateList mOriginalTextColor;
    private ValueAnimator mCurrentColorAnim;

    public ButtonDropTarget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = (Launcher) context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mOriginalTextColor = getTextColors();
    }

    /** Whether this button takes info, dragged from source. */
    public abstract boolean supportsDrop(DragSource source, ItemInfo info);

    /** Acts on the dropped item. */
    public abstract void completeDrop(DragObject d);

    @Override
    public void onDragStart(DragObject dragObject, DragOptions options) {
        mActive = supportsDrop(dragObject.dragSource, dragObject.dragInfo);
        setVisibility(mActive ? View.VISIBLE : View.GONE);
        animateTint(false);
    }

    @Override
    public void onDragEnd() {
        mActive = false;
    }

    @Override
    public boolean acceptDrop(DragObject dragObject) {
        return mActive;
    }

    @Override
    public void onDragEnter(DragObject dragObject) {
        animateTint(true);
    }

    @Override
    public void onDragOver(DragObject dragObject) {
    }

    @Override
    public void onDragExit(DragObject dragObject) {
        animateTint(false);
    }

    @Override
    public void onDrop(DragObject d) {
        completeDrop(d);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        int[] coord = new int[2];
        mLauncher.getDragLayer().getDescendantCoordRelativeToSelf(this, coord);
        outRect.set(coord[0], coord[1], coord[0] + getWidth(), coord[1] + getHeight());
    }

    /** Moves the text colour and the drawable's colour matrix to the hover colour, or back. */
    private void animateTint(boolean hover) {
        if (mCurrentColorAnim != null) mCurrentColorAnim.cancel();
        if (hover) {
            setTextColor(mHoverColor);
        } else if (mOriginalTextColor != null) {
            setTextColor(mOriginalTextColor);
        }
        if (mDrawable == null) return;
        ColorMatrix dst = new ColorMatrix();
        if (hover) {
            dst.setScale(Color.red(mHoverColor) / 255f, Color.green(mHoverColor) / 255f, Color.blue(mHoverColor) / 255f, 1f);
        }
        float[] src = mCurrentFilter == null ? new ColorMatrix().getArray() : mCurrentFilter.clone();
        mCurrentFilter = new float[20];
        mCurrentColorAnim = ValueAnimator.ofObject((TypeEvaluator<float[]>) (fraction, start, end) -> {
            for (int i = 0; i < mCurrentFilter.length; i++) {
                mCurrentFilter[i] = start[i] + fraction * (end[i] - start[i]);
            }
            return mCurrentFilter;
        }, src, dst.getArray());
        mCurrentColorAnim.setDuration(200);
        mCurrentColorAnim.addUpdateListener(new WorkspaceAnimatorUpdateListener(this, 2));
        mCurrentColorAnim.start();
    }
}
