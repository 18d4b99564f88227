package crop;

import android.graphics.Point;
import android.graphics.RectF;

/** Tells the wallpaper picker's crop view how far to zoom an image and where its parallax starts. */
public interface CropViewScaleProvider {

    float getScale(Point wallpaperSize, RectF crop);

    float getParallaxOffset();
}
