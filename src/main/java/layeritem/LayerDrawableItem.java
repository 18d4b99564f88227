package layeritem;

import android.graphics.drawable.Drawable;

/** One layer of a LayerDrawableImpl: its drawable and the theme attributes it still waits on. */
public final class LayerDrawableItem {
    public Drawable drawable;
    public int[] ids;
}
