/*
 * Reads Integer values from a String-keyed map, keeping the given map itself; getOrDefault takes
 * the default first and returns it for absent or null values.
 */
package app.flags;

import java.util.HashMap;
import java.util.Map;

public final class StringIntMap {
    public final Map map;

    public StringIntMap(HashMap source) {
        this.map = source;
    }

    public final int getOrDefault(int defaultValue, String key) {
        Integer value = (Integer) this.map.get(key);
        return value != null ? value : defaultValue;
    }
}
