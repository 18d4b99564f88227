package app.launcher.picker;

import android.content.Context;

import java.util.List;

/** A picker that places one app on each point of a shape drawn over backgroundRes. */
public class FreeStyleShape extends AppPickerBase implements ShortcutAdapter {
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

    /** The shape as the settings screen saves it (as JSON), and the keys of the picked apps. */
    public com.midelor.freestyle.bean.FreeStyleItemBean shapeData;

    public FreeStyleShape(Context context, com.midelor.freestyle.bean.FreeStyleItemBean item) {
        // The settings screen may pass no item; the shape then has no slots.
        this(context, item != null ? item.points : new java.util.ArrayList<>(), item != null ? item.backgroundRes : 0, 0);
        shapeData = item;
    }

    @Override
    public List<String> getKeys() {
        List<String> keys = new java.util.ArrayList<>();
        for (Object app : selectedApps) {
            keys.add(((com.midelor.freestyle.util.FreeStyleAppInfo) app).componentKey.componentName.flattenToString());
        }
        return keys;
    }

    /** Inactive (mode 0) clicks open the app chooser; active (mode 1) clicks launch the app. */
    @Override
    public void setActive(boolean active) {
        mode = active ? 1 : 0;
    }

    @Override
    public void setSelectedId(int id) {
        selectedId = id;
    }
}
