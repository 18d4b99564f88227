package app.favorite;

import android.content.ComponentName;

/**
 * One row of the favorite table: an app and how often, and when last, it was started from the
 * launcher.
 */
public class FavoriteEntry {
    public int id;
    public ComponentName componentName;
    public String packageName;
    public int count;
    public long installed;
    public long lastAccess;

    public FavoriteEntry(ComponentName componentName) {
        this.componentName = componentName;
    }
}
