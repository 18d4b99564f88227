package shape;

import android.graphics.Path;

/**
 * The icon shape used when a shape's path data can't be read: a circle in the 100x100 box that
 * icon path data is written for.
 */
public final class ShapeDefaults {
    public static final ShapeDefaults fallbackShape = new ShapeDefaults();

    public Path buildPath() {
        Path path = new Path();
        path.addCircle(50f, 50f, 50f, Path.Direction.CW);
        return path;
    }
}
