/*
 * Shared static raw HashMap, created empty with initial capacity 0.
 */
package app.flags;

import java.util.HashMap;

public abstract class MapCache {
    public static final HashMap cacheMap;

    static {

        cacheMap = new HashMap(0);

    }
}
