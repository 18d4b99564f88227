/*
 * Draws a LayerState's layers in list order, each stretched to this drawable's bounds, and passes
 * alpha and the colour filter on to every layer. The shared state is handed out as the constant
 * state.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import layeritem.LayerDrawableItem;

/** The layers of a LayerState drawn one over the other, each over the whole bounds. */
public final class LayerDrawableImpl extends Drawable {
    public final LayerState state;

    /**
     * The resources argument is not kept.
     */
    public LayerDrawableImpl(LayerState state, Resources resources) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        // Later layers paint over earlier ones, and null layers or layers without a drawable are
        // skipped.
        for (LayerDrawableItem layer : state.layers) {
            if (layer != null && layer.drawable != null) {
                // Bounds are set on each draw, so the layers follow size changes without an
                // onBoundsChange override.
                layer.drawable.setBounds(getBounds());
                layer.drawable.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (LayerDrawableItem layer : state.layers) {
            if (layer != null && layer.drawable != null) layer.drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (LayerDrawableItem layer : state.layers) {
            if (layer != null && layer.drawable != null) layer.drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Drawables made from this state share the same layer list.
        return state;
    }
}
