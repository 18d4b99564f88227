/*
 * Closed integer range built on Kotlin's IntProgression. Its equality, hash and emptiness depend
 * only on first and last, and EMPTY uses first 1 and last 0.
 */
package util.range;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression implements ClosedRange {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
    public final boolean equals(Object o) {
        // The step is ignored here. 1..7 with step 1 equals 1..7 with step 3, since both have last
        // 7. Any two empty ranges are equal.
        if (o instanceof IntRange) {
            if(isEmpty() && ((IntRange) o).isEmpty()){
                return true;
            }
            if(getFirst() != ((IntRange)o).getFirst())
                return false;
            if(getLast() != ((IntRange)o).getLast())
                return false;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Returning -1 for every empty range keeps hashCode consistent with equals.
        if(isEmpty())
            return -1;
        return getFirst() * 31 + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final boolean contains(Comparable value) {
        // The check covers the bounds only and ignores the step. A non-Integer value throws
        // ClassCastException.
        int v = (Integer) value;
        return getFirst() <= v && v <= getLast();
    }

    @Override
    public final String toString() {
        // Prints as first..last, for example 1..5.
        return (new StringBuilder()).append(getFirst()).append("..").append(getLast()).toString();
    }

    @Override
    public final Comparable getEndInclusive() {
        return getLast();
    }

    @Override
    public final Comparable getStart() {
        return getFirst();
    }
}
