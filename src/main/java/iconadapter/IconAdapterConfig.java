package iconadapter;

import android.content.Context;

import org.json.JSONObject;

import launcher.utils.LauncherUtils;

/**
 * An icon adapter: the icon look a built-in theme brings to the launcher (the icon_adapter*.json
 * assets), a JSON object whose "icon_shape" names one of the launcher's icon shapes; without it the
 * icons keep their own outline.
 */
public final class IconAdapterConfig {
    private IconAdapterConfig() {
    }

    public static void apply(Context context, String json) {
        try {
            String shape = new JSONObject(json).optString("icon_shape");
            LauncherUtils.setIconShapeEnabled(context, !shape.isEmpty());
            if (!shape.isEmpty()) {
                LauncherUtils.setInternalIconShape(context, shape);
            }
        } catch (Exception e) {
            // an unreadable adapter changes nothing
        }
    }
}
