/*
 * A singleton described through Size2's shared instance. equals holds for any other
 * RealSizeResolver, since the size it checks is the same object on both sides.
 */
package app.size;

public final class RealSizeResolver {
    public static final RealSizeResolver instance;

    static {
        instance = new RealSizeResolver();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RealSizeResolver)) return false;

        // every resolver holds the same shared size instance
        Size2 size = Size2.instance;
        if (!size.equals(size)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash keeps equal instances hashing alike.
        return 1720289440;
    }

    @Override
    public final String toString() {
        return "RealSizeResolver(size=" + Size2.instance + ")";
    }
}
