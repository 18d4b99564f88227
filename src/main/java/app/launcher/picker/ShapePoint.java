package app.launcher.picker;

/** A point of a free-style shape, as fractions (0 to 1) of the widget's width and height. */
public class ShapePoint implements java.io.Serializable {
    public final float x;
    public final float y;

    public ShapePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
