/*
 * Applies the selected theme in up to two passes on the activity window's handler. The first pass
 * opens the theme package's context and looks up a string naming a wallpaper drawable. If that
 * drawable exists, the pass sets it, raises owner.isApplying and reposts this task 500 ms later.
 * The next pass skips the wallpaper and clears the flag. It then broadcasts the apply action to
 * this app's own package, registers the theme, and either starts ThemeApplyTask or dismisses the
 * dialog.
 */
package app.theme.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import app.theme.TypedDelegate;

import com.welrovan.theme.store.ThemeApplyActivity;

import model.ThemeInfo;
import result.ResultBase;
import registry.ThemeRegistry;
import wallpaper.WallpaperUtils;

/**
 * 应用主题
 */
public final class ThemeApplyTask2 implements Runnable {
    public final ThemeApplyActivity owner;
    public final int position;

    public ThemeApplyTask2(ThemeApplyActivity theme, int position) {
        this.owner = theme;
        this.position = position;
    }

    @Override
    public final void run() {
        ThemeApplyActivity owner = this.owner;
        ThemeInfo local = owner.themeData;
        String pkg = local.packageName;
        // 先设置主题壁纸，稍后再次执行时才应用主题
        boolean wallpaperSet = false;
        try {
            Context context = owner.createPackageContext(pkg, Context.CONTEXT_IGNORE_SECURITY);

            Resources res = context.getResources();
            // getIdentifier returns 0 when no such resource exists. A theme without these entries
            // skips the wallpaper, and so does a package whose context can't be created, because
            // the catch leaves wallpaperSet false. Either way, control goes straight to the apply
            // step.
            int defaultWpId = res.getIdentifier("theme_wallpaper", "string", pkg);
            if (defaultWpId > 0) {
                String wpName = res.getString(defaultWpId);
                int wpId = res.getIdentifier(wpName, "drawable", pkg);
                if (wpId > 0 && !owner.isApplying) {
                    WallpaperUtils.setResourceWallpaper(owner, res, wpId);
                    wallpaperSet = true;
                }
            }
        } catch (Exception e_2) {
            e_2.printStackTrace();
        }
        if (wallpaperSet) {
            owner.isApplying = true;
            // On the rerun isApplying is true, so the wallpaper condition fails and control
            // reaches the apply branch.
            owner.getWindow().getDecorView().getHandler().postDelayed(this, 500L);
            return;
        }
        owner.isApplying = false;
        try {
            if (!local.applied) {
                Intent intent = new Intent(owner.getPackageName() + ".ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_PKG", local.packageName);
                intent.putExtra("EXTRA_THEME_NAME", local.name);
                intent.setPackage(owner.getPackageName());
                intent.putExtra("theme_data", owner.themeData);
                intent.putExtra("position", position);
                owner.sendBroadcast(intent);
                ThemeRegistry.register(local);
                int lid = owner.themeData.themeId;
                // A themeId above 0 starts ThemeApplyTask with callback code 25; otherwise the
                // dialog is dismissed at once.
                if (lid > 0)
                    ResultBase.submit(new ThemeApplyTask(owner, lid, 1), new TypedDelegate(owner, 25));
                else
                    owner.dismissDialogAndToast();
            }
            // Once set, this keeps a later run on the same ThemeInfo from broadcasting and
            // registering again.
            local.applied = true;
        } catch (Exception e_3) {
        }
    }
}
