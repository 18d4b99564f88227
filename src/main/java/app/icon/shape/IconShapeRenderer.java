package app.icon.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Cuts an analysed icon's visible layer, enlarged to fill the icon, to an icon shape. */
public final class IconShapeRenderer {

    /** Keeps the application context for a shape pass. */
    public static void prepare(Context context) {
        IconNormalizer.context = context.getApplicationContext();
    }

    /**
     * The icon's visible layer (info.layer) drawn info.scale times larger about the icon's centre,
     * at info.alpha, and cut to shape. Null where nothing is cut: mask mode -1, or info.shape NONE.
     */
    public static Bitmap renderShaped(AdaptiveIconShape shape, Bitmap icon, Context context, IconLayerInfo info, int maskMode, Object helper) {
        if (maskMode == -1 || info.shape == AdaptiveIconShape.NONE) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(info.width, info.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.scale(info.scale, info.scale, info.width / 2f, info.height / 2f);
        canvas.translate(info.width / 2f - info.layer.exactCenterX(), info.height / 2f - info.layer.exactCenterY());
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        paint.setAlpha(Math.round(info.alpha * 255));
        canvas.drawBitmap(icon, 0, 0, paint);
        return new IconNormalizer().applyShape(full, shape, helper, info.flags);
    }
}
