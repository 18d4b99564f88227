package shape;

import android.graphics.Path;

/** An icon shape: its key and the outline it draws. */
public interface ShapePathSource {
    String getKey();

    Path getPath();
}
