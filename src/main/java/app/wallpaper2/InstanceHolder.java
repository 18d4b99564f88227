/*
 * Static lock and instance slot, plus a list of cached items.
 */
package app.wallpaper2;

import java.util.ArrayList;

public final class InstanceHolder {
    public static final Object lock = new Object();
    public static InstanceHolder instance;
    public ArrayList cachedItems;
}
