package app.launcher.picker;

import android.content.Context;

import com.midelor.freestyle.bean.FreeStyleItemBean;
import com.midelor.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.List;

/** A picker that places the picked apps on the points of a shape; shapeData is saved as JSON with the settings. */
public class FreeStyleShape extends AppPickerBase implements ShortcutAdapter {
    public FreeStyleItemBean shapeData;

    public FreeStyleShape(Context context, FreeStyleItemBean item) {
        super(context);
        shapeData = item;
    }

    @Override
    public int getItemCount() {
        return shapeData != null && shapeData.points != null ? shapeData.points.length / 2 : selectedApps.size();
    }

    @Override
    public List<String> getKeys() {
        List<String> keys = new ArrayList<>();
        for (Object app : selectedApps) {
            keys.add(((FreeStyleAppInfo) app).componentKey.componentName.flattenToString());
        }
        return keys;
    }
}
