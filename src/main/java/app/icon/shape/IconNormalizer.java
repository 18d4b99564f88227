package app.icon.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Puts app icons into an icon shape: the icon, shrunk by the shape's scale, on a white plate cut
 * to the shape's outline (and its extra outlines).
 */
public final class IconNormalizer {

    /**
     * Returns a new bitmap of the icon's size with the icon inside shape. A null shape or
     * AdaptiveIconShape.NONE gives the icon back as it is. The icon-shape pass hands in its helper
     * (app.helpers.LibraryHelper) and flags; the shape alone decides the cut here.
     */
    public Bitmap applyShape(Bitmap icon, AdaptiveIconShape shape, Object helper, int flags) {
        if (icon == null || shape == null || shape == AdaptiveIconShape.NONE) {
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
}
