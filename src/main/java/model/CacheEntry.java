package model;

/**
 * One section of a parsed weather answer: the raw section as it came (null when the answer has
 * none), with the number of entries it holds at most.
 */
public final class CacheEntry {
    public final int capacity;
    public final boolean expired;
    public Object value;

    public CacheEntry(int capacity, boolean expired) {
        this.capacity = capacity;
        this.expired = expired;
    }

    @Override
    public String toString() {
        return "|entries:" + capacity + "|value:" + value;
    }
}
