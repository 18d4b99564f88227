/*
 * Presents an array of ByteString segments as a read-only Kotlin list. The size is the segment
 * count, and get returns the segment at an index, throwing ArrayIndexOutOfBoundsException outside
 * 0 to length-1. Both arrays are stored as passed, without copying.
 */
package app.io;

import okio.ByteString;

import java.util.RandomAccess;

public final class SegmentedByteString extends kotlin.collections.AbstractList implements RandomAccess{
	
	public final ByteString[] segments;
	public final int[] directory;

    public SegmentedByteString(ByteString[] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    @Override public final int getSize() {
        return segments.length;
    }

    @Override public final int indexOf(Object o) {
        // Arguments that are not ByteString return -1 or false before the superclass lookup.
        if (!(o instanceof ByteString)) return -1;
        return super.indexOf((ByteString) o);
    }

    /**
     * Uses the same type guard as indexOf and returns -1; contains applies it and returns false.
     */
    @Override public final int lastIndexOf(Object o) {
        if (!(o instanceof ByteString)) return -1;
        return super.lastIndexOf((ByteString) o);
    }

    @Override public final Object get(int index) {
        return segments[index];
    }

    @Override public final boolean contains(Object o) {
        if (!(o instanceof ByteString)) return false;
        return super.contains((ByteString) o);
    }
}
