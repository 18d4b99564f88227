package util.range;

public final class IntRange extends IntStepRange implements BoundedRange {
    /**
     * first > last, so this range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntRange) {
            // All empty ranges compare equal whatever their bounds. The step is never compared.
            if(isEmpty() && ((IntRange) o).isEmpty()){
                return true;
            }
            if(this.first != ((IntRange)o).first)
                return false;
            if(this.last != ((IntRange)o).last)
                return false;
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // -1 is returned for every empty range, matching equals.
        if(isEmpty())
            return -1;
        return first * 31 + last;
    }

    @Override
    public final boolean isEmpty() {
        // A range is empty exactly when first > last.
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append(this.first).append("..").append(this.last).toString();
    }

    @Override
    public final Comparable getEndInclusive() {
        return last;
    }

    @Override
    public final Comparable getStart() {
        return first;
    }
}
