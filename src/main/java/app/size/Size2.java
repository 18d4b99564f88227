/*
 * A singleton size whose width and height are both SizeDimension's shared instance. equals accepts
 * any Size2 once that instance equals itself, and the constant hash keeps equal objects
 * consistent. toString prints the shared dimension for both fields.
 */
package app.size;

public final class Size2 {
    public static final Size2 instance;

    static {
        instance = new Size2();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Size2)) return false;

        // width and height are both the shared dimension instance
        SizeDimension dimension = SizeDimension.instance;
        if (!dimension.equals(dimension)) return false;
        if (!dimension.equals(dimension)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1720289440;
    }

    @Override
    public final String toString() {
        return "Size(width=" + SizeDimension.instance + ", height=" + SizeDimension.instance + ")";
    }
}
