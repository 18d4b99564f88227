/*
 * Holds the shared constant state of a layered drawable, namely its layer items and configuration
 * and tint flags, and builds each new LayerDrawableImpl from itself, with or without Resources.
 */
package app.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import layeritem.LayerDrawableItem;

public final class LayerState extends Drawable.ConstantState {
    public int changingConfigurations;
    public int childChangingConfigurations;
    public boolean checkedConstantState;
    public int density;
    public boolean hasTintList;
    public LayerDrawableItem[] layers;
    public boolean tintModeSet;
    public int paddingMode;
    public boolean autoMirrored;

    @Override
    public final boolean canApplyTheme() {
        if (super.canApplyTheme()) {
            return true;
        }
        // Only layers 0 to 2 are checked, so layers must hold at least three entries; a layer with
        // ids or with a themeable drawable makes the whole state themeable.
        for (int i = 0; i < 3; i++) {
            LayerDrawableItem layer = this.layers[i];
            if (((int[]) layer.ids) != null) {
                return true;
            }
            Drawable drawable = (Drawable) layer.drawable;
            if (drawable != null && drawable.canApplyTheme()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int getChangingConfigurations() {
        // Merges this state's own changing configurations with those of its child layers into one
        // mask.
        return this.changingConfigurations | this.childChangingConfigurations;
    }

    @Override
    public final Drawable newDrawable() {
        return new LayerDrawableImpl(this, (Resources) null);
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        return new LayerDrawableImpl(this, resources);
    }
}
