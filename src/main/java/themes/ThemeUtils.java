package themes;

import android.content.Context;
import android.content.Intent;

import com.welrovan.theme.ThemeConfig;

/** Applies an installed theme as the theme lists do: saves it and tells the launcher. */
public final class ThemeUtils {
    public static void applyTheme(Context context, String packageName) {
        // 19 is the length of "com.welrovan.theme.", so this leaves the theme's name.
        String name = packageName.substring(19);
        ThemeConfig.setThemePackageName(context, packageName);
        ThemeConfig.setPrefHadChangeTheme(context);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_FILE_NAME", name);
        intent.putExtra("EXTRA_THEME_PKG", packageName);
        intent.putExtra("EXTRA_THEME_NAME", name);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
