package app.icon.shape;

import android.graphics.Rect;

/**
 * What IconNormalizer.analyzeIcon found in one icon: its size, the bounds of its visible layer,
 * how much that layer is enlarged to fill the icon, and the shape it is cut to (NONE keeps its own
 * outline). The caller sets the alpha and flags it is drawn with.
 */
public final class IconLayerInfo {
    public float scale;
    public final int width;
    public final int height;
    public final AdaptiveIconShape shape;
    public final Rect layer;
    public float alpha;
    public int flags;

    public IconLayerInfo(float scale, int width, int height, AdaptiveIconShape shape, Rect layer) {
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.shape = shape;
        this.layer = layer;
    }
}
