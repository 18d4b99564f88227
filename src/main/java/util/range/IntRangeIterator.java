/*
 * Iterates from start by step and stops once the value equals end, so end must be reachable
 * exactly from start. For example, (1, 7, 3) yields 1, 4, 7.
 */
package util.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasRemaining;
    public int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasElements = true;
        // A positive step needs start <= end, and a non-positive step needs start >= end.
        // Otherwise the iterator starts exhausted, with next set to end.
        if (step <= 0 ? start < end : start > end) {
            hasElements = false;
        }
        this.hasRemaining = hasElements;
        this.next = !this.hasRemaining ? this.end : start;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final int nextInt() {
        int value = this.next;
        // Reaching end marks the iterator done instead of stepping past it, and any further call
        // throws.
        if (value == this.end) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        } else {
            this.next = value + this.step;
        }
        return value;
    }
}
