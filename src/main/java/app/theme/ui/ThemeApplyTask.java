/*
 * Either switches the applied theme on a MineThemeView or sets a drawable as the home and lock
 * wallpaper. Theme mode saves the new package, broadcasts an apply action within the app, moves
 * the applied flag inside the view's list and then refreshes the view. Wallpaper mode decodes the
 * resource, scales it to the screen and hands it to WallpaperUtils.
 */
package app.theme.ui;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.ThemeApplyActivity;

import app.flags.UiUtils;
import model.ThemeInfo;
import registry.ThemeRegistry;
import wallpaper.WallpaperUtils;
import launcher.utils.LauncherUtils;

/**
 * Runs one of two jobs, chosen by mode. Mode 0 applies the theme at index on a MineThemeView.
 * Any other mode treats index as a drawable resource id and sets it as the wallpaper from a
 * ThemeApplyActivity.
 */
public final class ThemeApplyTask implements Runnable {
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it. run() casts it to
     * MineThemeView or ThemeApplyActivity depending on the mode.
     */
    public final KeyEvent.Callback target;
    public final int index;
    public final int mode;

    public ThemeApplyTask(KeyEvent.Callback target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                MineThemeView view = (MineThemeView) target;
                // This cast and lookup sit outside the try, so index must be a valid position in
                // mThemeDataList or run() throws.
                ThemeInfo item = (ThemeInfo) view.mThemeDataList.get(index);
                try {
                    // A null mApplyThemePkg is only logged here. The block below is then skipped,
                    // so nothing is applied, but the view is still updated.
                    if (view.mApplyThemePkg == null) {
                        LauncherUtils.buildTypeMap("applyTheme_mApplyThemePkg_is_null");
                    }
                    if (view.mApplyThemePkg != null) {
                        // Picking the theme that is already applied skips the save and broadcast,
                        // but the applied flags below are still reset.
                        if (!view.mApplyThemePkg.equals(item.packageName)) {
                            ThemeConfig.setThemePackageName(view.getContext(), item.packageName);
                            ThemeConfig.setPrefHadChangeTheme(view.getContext());
                            // The action name starts with the app's package name, and setPackage
                            // limits delivery to this app's own receivers.
                            final Intent intent = new Intent(view.mContext.getPackageName() + ".ACTION_APPLY_THEME");
                            intent.putExtra("EXTRA_THEME_FILE_NAME", item.name);
                            intent.putExtra("EXTRA_THEME_PKG", item.packageName);
                            intent.putExtra("EXTRA_THEME_NAME", item.name);
                            intent.setPackage(view.mContext.getPackageName());
                            view.mContext.sendBroadcast(intent);
                            ThemeRegistry.onThemeApplied(item);
                        }
                        // Clear the applied flag on the previously applied theme
                        if (view.mApplyMap.get(view.mApplyThemePkg) != null) {
                            int lastPosition = view.mApplyMap.get(view.mApplyThemePkg);
                            ((ThemeInfo) view.mThemeDataList.get(lastPosition)).applied = false;
                        }
                        view.mApplyThemePkg = item.packageName;
                        item.applied = true;
                    }
                } catch (Exception e) {
                    // Any failure is logged under its own tag. The updates already made stay in
                    // place, and refreshThemes still runs below.
                    e.printStackTrace();
                    LauncherUtils.buildTypeMap("applyTheme_run_ex");
                }
                view.refreshThemes();
                break;
            }

            default:
                ThemeApplyActivity activity = (ThemeApplyActivity) target;
                Bitmap bmp;
                // Blocks whichever thread runs the task for two seconds before decoding. An
                // interrupt only ends the wait early.
                if (UiUtils.isXiaomiDevice()) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ignored) {
                    }
                }
                try {
                    bmp = BitmapFactory.decodeResource(activity.getResources(), index);
                    if (bmp == null) {
                        // If the resource can't be decoded, the task ends without setting a
                        // wallpaper or calling onWallpaperApplied.
                        return;
                    }
                } catch (Exception ignored) {
                    return;
                }
                activity.getResources();
                // The same screen size is used both to scale the bitmap and to set it.
                PointF displaySize = WallpaperUtils.getScreenSize((WindowManager) activity.getSystemService(android.content.Context.WINDOW_SERVICE));
                bmp = WallpaperUtils.scaleBitmap(bmp, displaySize);
                WallpaperUtils.setWallpaper(activity,bmp, displaySize);
                // FLAG_LOCK and per-target wallpapers exist from API 24. On older releases only
                // the first call runs.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    WallpaperUtils.setWallpaperWithFlag(activity,bmp, displaySize, WallpaperManager.FLAG_LOCK);
                }
                // Reached only after a bitmap was decoded and both wallpaper calls were made.
                WallpaperUtils.onWallpaperApplied(activity);
        }
    }
}
