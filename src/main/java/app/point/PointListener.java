package app.point;

import android.graphics.Point;

/** Told of a new point, or null when there is none. */
public interface PointListener {
    void onPointChanged(Point point);
}
