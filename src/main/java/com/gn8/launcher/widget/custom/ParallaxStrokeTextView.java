/*
 * Text view that draws its text twice with two white shadows: a wide faint glow, and a sharper,
 * stronger highlight clipped to the area below the top padding.
 */
package com.gn8.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class ParallaxStrokeTextView extends AppCompatTextView {
    public ParallaxStrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxStrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setAntiAlias(true);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;

        // First pass is a centred glow with radius 2.5dp at alpha 0x33, for example 7.5px at
        // density 3.
        getPaint().setShadowLayer(2.5f * density, 0, 0, 0x33FFFFFF);
        super.draw(canvas);

        canvas.save();
        // The clip spans the scrolled view bounds, starting below the extended top padding. save
        // and restore undo the clip so it does not leak into later drawing.
        canvas.clipRect(getScrollX(), getScrollY() + getExtendedPaddingTop(), getScrollX() + getWidth(), getScrollY() + getHeight(), Region.Op.INTERSECT);
        // Second pass uses a 1dp radius shifted down half a dp at alpha 0x66, so a brighter edge
        // sits under the glow.
        getPaint().setShadowLayer(density, 0,  density * 0.5f, 0x66FFFFFF);
        super.draw(canvas);
        canvas.restore();
    }
}
