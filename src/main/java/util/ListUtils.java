/*
 * Null-tolerant emptiness checks: null counts as empty, so isEmpty and hasItems always give
 * opposite answers.
 */
package util;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean hasItems(Collection collection) {
        return collection != null && !collection.isEmpty();
    }
}
