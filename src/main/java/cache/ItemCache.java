package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The set screens waiting on a wallpaper download, keyed by the wallpaper's URL; a screen adds
 * its holder while it shows and removes it when it closes.
 */
public final class ItemCache {
    public static final Map<String, Object> items = new ConcurrentHashMap<>();

    private ItemCache() {
    }
}
