/*
 * ImageView that clips its drawable to a rounded rectangle when ThemeUtils.clipRoundCorners is
 * set, and otherwise draws normally. The corner radius comes from R.dimen.preview_corner, with 14
 * px used when that resolves to 0. The clip path is built on the first draw, cached in clipPath,
 * and discarded in onSizeChanged so that the next draw rebuilds it for the new size.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import launcher.launcher.note.R;

import theme.ThemeUtils;

public class RoundRectImageView extends ImageView {
    public final int fallbackRadius = 14;
    public final int fallbackRightRadius = 14;
    public final int fallbackBottomRadius = 14;
    /**
     * The value 14 holds only until the constructor replaces it with the dimension resource.
     */
    public int cornerRadius = 14;

    public Path clipPath;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension returns pixels and the cast truncates, so 10.7 becomes 10 and anything
        // below 1 becomes 0, which selects the fallback radii.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.preview_corner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clearing the path makes the next onDraw rebuild it with the new width and height.
        clipPath = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!ThemeUtils.clipRoundCorners) {
            super.onDraw(canvas);
            return;
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // A drawable with no intrinsic size is skipped entirely.
        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;     // nothing to draw
        }

        Matrix matrix = getImageMatrix();
        if ( (matrix == null && getPaddingTop() == 0
                && getPaddingTop() == 0)) {
            // On this branch the drawable is drawn directly, without clipping.
            drawable.draw(canvas);
        } else {
            // saveCount is taken before save(), so restoreToCount undoes the clip, translation and
            // matrix together.
            int saveCount = canvas.getSaveCount();
            canvas.save();

            // The clip path is built once and reused for later draws until the size changes
            if (clipPath == null) {
                clipPath = new Path();

                // All three radii equal cornerRadius, or 14 each when it is 0.
                int cornerRadius = this.cornerRadius == 0 ? this.fallbackRadius : this.cornerRadius;
                int bottomRightCornerRadius = this.cornerRadius == 0 ? this.fallbackRightRadius : this.cornerRadius;
                int bottomRadius = this.cornerRadius == 0 ? this.fallbackBottomRadius : this.cornerRadius;

                // The path takes the current width and height; onSizeChanged drops it so the next
                // draw rebuilds it for a new size.
                int width = getWidth();
                int height = getHeight();
                clipPath.reset();
                // The outline starts at (r, 0) and runs anticlockwise. Each corner is a quadratic
                // curve whose control point is the rectangle corner, so the corners are not
                // circular arcs. For a 100x60 view with r = 14, the left edge runs from (0, 14) to
                // (0, 46).
                clipPath.moveTo((float) cornerRadius, 0.0f);
                clipPath.quadTo(0.0f, 0.0f, 0.0f, (float) cornerRadius);
                clipPath.lineTo(0.0f, (float) (height - bottomRadius));
                clipPath.quadTo(0.0f, (float) height, (float) bottomRadius, (float) height);
                clipPath.lineTo((float) (width - bottomRadius), (float) height);
                clipPath.quadTo((float) width, (float) height, (float) width, (float) (height - bottomRadius));
                clipPath.lineTo((float) width, (float) bottomRightCornerRadius);
                clipPath.quadTo((float) width, 0.0f, (float) (width - bottomRightCornerRadius), 0.0f);
                clipPath.lineTo((float) cornerRadius, 0.0f);
                clipPath.close();
            }


            // The clip is applied before the translation, so the path is in view coordinates and
            // spans the padding.
            canvas.clipPath(clipPath);
            // Applying the padding offset and then the image matrix places the drawable where
            // ImageView would normally draw it.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (matrix != null) {
                canvas.concat(matrix);
            }
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

    }

}
