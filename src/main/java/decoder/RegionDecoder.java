package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

/** Decodes parts of a large image, for the wallpaper picker's tiled preview. */
public interface RegionDecoder {
    int getWidth();

    int getHeight();

    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);
}
