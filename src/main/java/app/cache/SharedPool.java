/*
 * Static shared state: one TaggedHolder built with 16, plus a volatile array that starts empty.
 */
package app.cache;

import java.util.ArrayList;

import appcore.TaggedHolder;

public abstract class SharedPool {
    public static final TaggedHolder cache = new TaggedHolder(16);
    public static volatile TaggedHolder[] pool;

    static {
        new ArrayList<>();
        pool = new TaggedHolder[0];
    }
}
