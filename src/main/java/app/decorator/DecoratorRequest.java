package app.decorator;

import android.content.ContentResolver;
import android.content.Context;

import cache.ColorCacheManager;

/**
 * Copies the applied icon decoration's name into its preview (DispatchRunnable kind 4) through
 * the colour cache's provider.
 */
public final class DecoratorRequest {
    public final ContentResolver resolver;
    public final ColorCacheManager providerHolder;

    public DecoratorRequest(Context context) {
        resolver = context.getContentResolver();
        providerHolder = ColorCacheManager.from(context);
    }
}
