/*
 * Holds NO_VERSION, a constant 0 fixed when the class loads.
 */
package app.flags;

import androidx.collection.ArrayMap;

public abstract class CacheDefaults {
    public static final int NO_VERSION;

    static {
        NO_VERSION = 0;
        new ArrayMap();
    }
}
