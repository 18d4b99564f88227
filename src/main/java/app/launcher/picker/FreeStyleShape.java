package app.launcher.picker;

import android.content.Context;

import java.util.List;

/** A picker that places one app on each point of a shape drawn over backgroundRes. */
public class FreeStyleShape extends AppPickerBase {
    public final List<ShapePoint> points;
    public final int backgroundRes;
    public IconBackProvider backProvider;

    public FreeStyleShape(Context context, List<ShapePoint> points, int backgroundRes, int mode) {
        super(context);
        this.points = points;
        this.backgroundRes = backgroundRes;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return points.size();
    }
}
