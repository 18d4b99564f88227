package drawable;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * The plain grey shown in a theme preview's place while its image loads or when it fails.
 */
public class PlaceholderDrawable extends ColorDrawable {

    public PlaceholderDrawable(Context context) {
        super(0xFFE0E0E0);
    }
}
