package theme;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Whether a context shows the dark theme mode; the colour pages read it after an apply.
 */
public final class ThemeModeHelper {
    private static final ThemeModeHelper INSTANCE = new ThemeModeHelper(null);
    private final Context context;

    private ThemeModeHelper(Context context) {
        this.context = context;
    }

    public static ThemeModeHelper getInstance() {
        return INSTANCE;
    }

    public ThemeModeHelper forContext(Context context) {
        return new ThemeModeHelper(context);
    }

    public boolean isEnabled() {
        return context != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
