package app.io;

import app.io.n_2;

import java.util.RandomAccess;

/**
 * Read-only random-access list over segments; its size is segments.length.
 */
public final class SegmentedByteString extends g8.e implements RandomAccess{
	
	public final n_2[] segments;
	public final int[] directory;

    public SegmentedByteString(n_2[] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }

    @Override public final int a() {
        return segments.length;
    }

    @Override public final int indexOf(Object o) {
        // Arguments that are not n_2 return -1 or false before the superclass lookup.
        if (!(o instanceof n_2)) return -1;
        return super.indexOf((n_2) o);
    }

    @Override public final int lastIndexOf(Object o) {
        if (!(o instanceof n_2)) return -1;
        return super.lastIndexOf((n_2) o);
    }

    @Override public final Object get(int index) {
        // An index outside 0 to size minus 1 throws ArrayIndexOutOfBoundsException.
        return segments[index];
    }

    @Override public final boolean contains(Object o) {
        if (!(o instanceof n_2)) return false;
        return super.contains((n_2) o);
    }
}
