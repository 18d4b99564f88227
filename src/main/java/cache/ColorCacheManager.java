/*
 * Asks the launcher's grid_control provider, through a content query, whether a non-empty
 * color_cfg value is stored.
 */
package cache;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import color.PreviewProvider;

/**
 * The colour configuration the launcher has applied, as its "color_cfg" value holds it.
 */
public final class ColorCacheManager {
    public final Context context;
    public final PreviewProvider provider;

    private ColorCacheManager(Context context) {
        this.context = context;
        this.provider = new PreviewProvider(context);
    }

    public static ColorCacheManager from(Context context) {
        // Keeps the application context, so the manager does not hold on to an activity.
        return new ColorCacheManager(context.getApplicationContext());
    }

    public boolean hasCachedColor() {
        if (provider.authority == null) {
            return false;
        }
        try (Cursor cursor = context.getContentResolver().query(provider.getUri("color_cfg"), null, null, null, null)) {
            // An absent cursor, no row or an empty first column all count as no colour.
            return cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0));
        }
    }
}
