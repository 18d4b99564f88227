package app.icon.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Puts app icons into an icon shape: the icon, shrunk by the shape's scale, on a white plate cut
 * to the shape's outline (and its extra outlines).
 */
public final class IconNormalizer {

    /**
     * Returns a new bitmap of the icon's size with the icon inside shape. A null shape or
     * AdaptiveIconShape.NONE gives the icon back as it is. The icon-shape pass hands in its helper
     * (app.helpers.LibraryHelper) and flags; the shape alone decides the cut here. An icon in
     * processedIcons is in its shape already and comes back as it is.
     */
    public Bitmap applyShape(Bitmap icon, AdaptiveIconShape shape, Object helper, int flags) {
        if (icon == null || shape == null || shape == AdaptiveIconShape.NONE || processedIcons.containsKey(icon)) {
            return icon;
        }
        int width = icon.getWidth();
        int height = icon.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(width / 100f, height / 100f);
        Path outline = new Path();
        outline.addPath(shape.shape.getPath(), matrix);
        for (graphics.PathShape extra : shape.extraShapes) {
            outline.addPath(extra.getPath(), matrix);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.clipPath(outline);
        canvas.drawColor(Color.WHITE);
        float insetX = width * (1f - shape.scale) / 2f;
        float insetY = height * (1f - shape.scale) / 2f;
        canvas.drawBitmap(icon, null, new RectF(insetX, insetY, width - insetX, height - insetY),
                new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    /** Icons that IconShapeRenderer has put into a shape in this pass. */
    public static final Map<Bitmap, Boolean> processedIcons = Collections.synchronizedMap(new WeakHashMap<>());
    /** Packages whose icons keep their own outline. */
    public static final Set<String> maskExemptPackages = new HashSet<>();
    /** The application context of the last IconShapeRenderer.prepare. */
    public static Context context;

    /**
     * Puts into layerInfos[0] the icon's size, the bounds of its visible (not fully transparent)
     * pixels, and the scale that makes those bounds fill the icon; an empty icon counts as filled.
     */
    public static void analyzeIcon(Bitmap icon, IconLayerInfo[] layerInfos) {
        int width = icon.getWidth();
        int height = icon.getHeight();
        int[] pixels = new int[width * height];
        icon.getPixels(pixels, 0, width, 0, 0, width, height);
        Rect layer = new Rect(width, height, 0, 0);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    layer.union(x, y, x + 1, y + 1);
                }
            }
        }
        if (layer.isEmpty()) {
            layer.set(0, 0, width, height);
        }
        float scale = Math.min(width / (float) layer.width(), height / (float) layer.height());
        layerInfos[0] = new IconLayerInfo(scale, width, height, null, layer);
    }
}
