/*
 * Applies a newly chosen theme each time the observed theme data changes. It sets the icon shape
 * preference from the package name. For four wallpaper-adapter packages it also sets a dock shape,
 * restyles compose clock weather widgets and applies an icon adapter JSON asset. It then stores
 * the theme package, file name and app name, flags the launcher for restart, and for the first
 * adapter schedules a background resource refresh.
 */
package com.gn8.launcher;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.gn8.launcher.setting.LauncherPrefs;
import com.gn8.launcher.util.FileUtil;
import com.gn8.launcher.widget.custom.ColorWidgetBean;
import com.gn8.launcher.widget.custom.ComposeClockWeatherWidget;
import com.welrovan.theme.ThemeConfig;

import java.util.ArrayList;

import app.flags.BackgroundExecutor;

import launcher.launcher.note.R;
import launcher.utils.LauncherUtils;

/**
 * onChanged casts its argument to themedata.ThemeInfo, so the observed data must hold that type.
 */
final class ThemeChangeObserver implements Observer {
    final Launcher launcher;

    public ThemeChangeObserver(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onChanged(Object obj) {
        themedata.ThemeInfo themeInfo = (themedata.ThemeInfo) obj;
        String themePackage = themeInfo.packageName;
        String appName = themeInfo.appName;
        // The theme file name follows a 19-character package prefix
        String fileName = !themePackage.isEmpty() && themePackage.length() > 19 ? themePackage.substring(19) : "";
        // Only the round theme package forces circular icons; any other package resets the
        // override to the system default, so switching away undoes it.
        if (TextUtils.equals(themePackage, "com.oro.launcher.o.round")) {
            LauncherPrefs.putString(LauncherApplication.mInstance, "pref_override_icon_shape", "Circle");
        } else {
            LauncherPrefs.putString(LauncherApplication.mInstance, "pref_override_icon_shape", "Use system default");
        }
        int res = 0;
        // This one-element array lets the branches replace the stored package name; the three
        // gradient variants all store the shared gradient adapter package instead of their own.
        String[] pkgName = {themePackage};
        String adapterSamsung = "com.oro.launcher.wallpaper_adapter_samsung";
        String adapterGradientTemp = "com.oro.launcher.wallpaper_adapter_gradient_samsung";
        if (TextUtils.equals(themePackage, adapterSamsung)) {
            // Dock shape is -1 here and for the third gradient variant, and 0 and 1 for the first
            // two.
            LauncherPrefs.setDockShape(this.launcher, -1);
            // A copy of the model's widget list is iterated, so the loop is unaffected if that
            // list changes meanwhile; only custom widgets whose provider class is
            // ComposeClockWeatherWidget get a new clock type.
            for (LauncherAppWidgetInfo widgetInfo : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null) {
                    if (TextUtils.equals(widgetInfo.providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(this.launcher, widgetInfo.appWidgetId, "compose_clock_1");
                    }
                }
            }

            Launcher launcher = this.launcher;
            // Each adapter package applies its own asset: icon_adapter4 here, and 1 to 3 for the
            // gradient variants.
            iconadapter.IconAdapterConfig.apply(launcher, FileUtil.readAssetFile(launcher, "icon_adapter4.json"));
            res = R.drawable.ic_wallpaper_lan;
        } else if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1")) {
            LauncherPrefs.setDockShape(this.launcher, 0);
            // Example: choosing the _1 gradient package stores
            // com.oro.launcher.wallpaper_adapter_gradient_samsung, without the _1 suffix.
            pkgName[0] = adapterGradientTemp;
            for (LauncherAppWidgetInfo widgetInfo : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null) {
                    if (TextUtils.equals(widgetInfo.providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(this.launcher, widgetInfo.appWidgetId, "compose_clock_2");
                    }
                }
            }

            Launcher launcher = this.launcher;
            iconadapter.IconAdapterConfig.apply(launcher, FileUtil.readAssetFile(launcher, "icon_adapter1.json"));
        } else if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2")) {
            LauncherPrefs.setDockShape(this.launcher, 1);
            pkgName[0] = adapterGradientTemp;
            for (LauncherAppWidgetInfo widgetInfo : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null) {
                    if (TextUtils.equals(widgetInfo.providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(this.launcher, widgetInfo.appWidgetId, "compose_clock_4");
                    }
                }
            }

            Launcher launcher = this.launcher;
            iconadapter.IconAdapterConfig.apply(launcher, FileUtil.readAssetFile(launcher, "icon_adapter2.json"));
        } else if (TextUtils.equals(themePackage, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3")) {
            LauncherPrefs.setDockShape(this.launcher, -1);
            pkgName[0] = adapterGradientTemp;
            for (LauncherAppWidgetInfo widgetInfo : new ArrayList<>(LauncherModel.sBgDataModel.appWidgets)) {
                if (widgetInfo.isCustomWidget() && widgetInfo.providerName != null) {
                    if (TextUtils.equals(widgetInfo.providerName.getClassName(), ComposeClockWeatherWidget.class.getName())) {
                        ColorWidgetBean.Companion.setWidgetType(this.launcher, widgetInfo.appWidgetId, "compose_clock_3");
                    }
                }
            }

            Launcher launcher = this.launcher;
            iconadapter.IconAdapterConfig.apply(launcher, FileUtil.readAssetFile(launcher, "icon_adapter3.json"));
        }
        // For any package not matched above, the original theme package name is stored unchanged.
        String adapterRes = pkgName[0];
        ThemeConfig.setThemePackageName(this.launcher, adapterRes);
        ThemeConfig.setThemeFileName(this.launcher, fileName);
        // If this write throws ClassCastException, the key is removed and written again in a
        // single edit.
        try {
            PreferenceManager.getDefaultSharedPreferences(this.launcher).edit().putString("pref_theme_app_name", appName).commit();
        } catch (ClassCastException unused) {
            PreferenceManager.getDefaultSharedPreferences(this.launcher).edit().remove("pref_theme_app_name").putString("pref_theme_app_name", appName).commit();
        }
        // The static restart flag is set on every theme change, whichever branch ran.
        Launcher.mNeedRestart = true;
        if (Utilities.IS_O_LAUNCHER) {
            // Icon shape support is turned on only when the stored package name equals Oppo Theme.
            LauncherUtils.setIconShapeEnabled(this.launcher, TextUtils.equals(adapterRes, "Oppo Theme"));
        }
        // Only the first adapter branch sets res, to ic_wallpaper_lan, so only that theme starts a
        // ResourceRefreshRunnable on the background executor.
        if (res > 0) {
            BackgroundExecutor.execute(new ResourceRefreshRunnable(this, res));
        }
    }
}
