package app.size;

/**
 * The one dimension value a Size2 holds: an undefined (original) width or height.
 */
public final class SizeDimension {
    public static final SizeDimension instance = new SizeDimension();

    @Override
    public String toString() {
        return "Undefined";
    }
}
