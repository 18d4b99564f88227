package app.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** An app's icon taken from an icon pack's own picture rather than from the app. */
public class IconDrawable extends BitmapDrawable {

    public IconDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
