/*
 * Runs one of several unrelated jobs on a target object, chosen by an integer task id: refreshing
 * a wallpaper selection screen, reloading favourite entries from a database table and notifying
 * listeners, forwarding to an ad loader, firing a success callback, building a screen-sized
 * blurred wallpaper bitmap, turning a theme configuration JSON into theme records, showing a
 * toast, or resetting a weather screen. run casts target to the type its case expects without
 * checking, so each id must be paired with a target of that type. The wallpaper job reads and
 * writes BlurManager fields under that object's lock and posts its uiTask to the UI thread. The
 * theme job hands its sorted list back to the view through a posted DispatchRunnable.
 */
package app.background;

import app.dispatch.DispatchRunnable;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.gn8.launcher.allapps.AllAppsContainerView;
import com.gn8.launcher.welcomeguide.WallpaperSelectFragment;
import com.ironsource.dn;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.theme.ThemeConfig;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.weather.widget.WidgetWeatherActivity;

import app.settings.AppSettingsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.flags.UiUtils;
import app.flags.BitmapSaveTask;

import launcher.launcher.note.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.blur.RenderScriptBlurrer;

import launcher.utils.LauncherUtils;

import app.blur2.BlurManager;

import app.ui.callback.LoadCallback;

import app.cache.SharedPool;

import appcore.TaggedHolder;

import model.ThemeInfo;

import app.favorite.FavoriteDbHelper;
import app.favorite.FavoriteEntry;
import app.favorite.ThemeOrderComparator;
import app.favorite.AppChangeListener;

/**
 * Holds a target and a task id that never change after construction. Ids 0 to 6 each have their
 * own case in run, and any other id falls through to the weather-screen default.
 */
public final class BackgroundTask implements Runnable {
    /**
     * The object the chosen job works on. Its runtime type must match the case for taskId, or the
     * cast in run throws ClassCastException. Only case 3 accepts null.
     */
    public final Object target;
    /**
     * Selects the job in run. Ids outside 0 to 6 run the default branch.
     */
    public final int taskId;

    public BackgroundTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Produces a blurred, screen-sized wallpaper for BlurManager and notifies its uiTask. The
     * outer catch swallows any Throwable, so a failure part way through can end the job without
     * posting uiTask at all.
     */
    private void loadWallpaper() {
        BlurManager blurManager = (BlurManager) target;
        try {
            Context context = blurManager.context;
            Activity activity = null;
            // A context that is not an Activity ends with activity null, because the cast below
            // throws and is caught. UI notifications then go through blurManager.handler instead.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                try {
                    activity = (Activity) context;
                } catch (Exception e) {
                    activity = null;
                }
            }

            // true when the resulting bitmap must not be saved to the cache
            boolean disableAccess = false;
            Bitmap wallpaperBitmap = null;
            // The lock on blurManager keeps cachedBitmap, wallpaperBitmap, metrics and the shared
            // canvas, path and paint from being used by another holder of the same lock while they
            // are read and replaced.
            synchronized (blurManager) {
                // A cached bitmap skips straight to fitting and blurring. disableAccess stays
                // false, so the blurred result is saved again below.
                if (blurManager.cachedBitmap != null) {
                    wallpaperBitmap = blurManager.cachedBitmap;
                } else {
                    // Assumed true until the system wallpaper is read successfully below. This
                    // keeps the default-resource fallback from being written to the cache.
                    disableAccess = true;
                    boolean isLiveWallpaper = blurManager.wallpaperManager != null && blurManager.wallpaperManager.getWallpaperInfo() != null;
                    Bitmap loadCachedBitmap = BlurManager.loadCachedBitmap(blurManager.context);
                    // For a live wallpaper, when the API 33 flag is set, or when a saved bitmap
                    // exists, no blur is done here. The saved bitmap, or a screen-fitted default
                    // image, is handed to the UI, and the job returns without saving anything.
                    if (isLiveWallpaper || UiUtils.isApi33 || loadCachedBitmap != null) {
                        if (loadCachedBitmap == null){
                            loadCachedBitmap = BitmapFactory.decodeResource(blurManager.context.getResources(), R.drawable.wallpaper_default);
                            Display defaultDisplay = ((WindowManager) blurManager.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            if (UiUtils.useRealMetrics) {
                                defaultDisplay.getRealMetrics(blurManager.metrics);
                            } else {
                                defaultDisplay.getMetrics(blurManager.metrics);
                            }
                            DisplayMetrics displayMetrics = blurManager.metrics;
                            int screenWidth = displayMetrics.widthPixels;
                            int screenHeight = displayMetrics.heightPixels;
                            // Only enlarges: an axis the bitmap already covers gives 0. Example: a
                            // 1080x2400 screen and a 720x1280 bitmap give scaleX 1.5 and scaleY
                            // 1.875, so the bitmap is scaled by 1.875 to 1350x2400.
                            float scaleX = screenWidth > loadCachedBitmap.getWidth() ? ((float) screenWidth) / ((float) loadCachedBitmap.getWidth()) : 0.0f;
                            float screenHeightF = (float) screenHeight;
                            float scaleY = screenHeight > loadCachedBitmap.getHeight() ? screenHeightF / ((float) loadCachedBitmap.getHeight()) : 0.0f;
                            float max = Math.max(scaleX, scaleY);
                            // A max of 0 means the bitmap already covers the screen in both axes,
                            // so it is kept unchanged and not cropped.
                            if (max > 0.0f) {
                                int scaledWidth = (int) (((float) loadCachedBitmap.getWidth()) * max);
                                int scaledHeight = (int) (((float) loadCachedBitmap.getHeight()) * max);
                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(loadCachedBitmap, scaledWidth, scaledHeight, false);
                                loadCachedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas();
                                canvas.setBitmap(loadCachedBitmap);
                                // Flags 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, for
                                // smoother drawing of the scaled image.
                                Paint paint = new Paint(3);
                                // The axis with the larger scale fits the screen exactly, and the
                                // other overflows and is centred by a negative half-excess offset.
                                // Example: the 1350-wide image above is drawn at x = (1080 - 1350)
                                // * 0.5 = -135, cropping 135 px from each side.
                                if (scaleX > scaleY) {
                                    canvas.drawBitmap(scaledBitmap, 0.0f, ((float) (screenHeight - scaledHeight)) * 0.5f, paint);
                                } else {
                                    canvas.drawBitmap(scaledBitmap, ((float) (screenWidth - scaledWidth)) * 0.5f, 0.0f, paint);
                                }
                            }
                        }
                        // Published for uiTask to pick up. Both branches return right after
                        // posting, so this path never reaches the save step.
                        blurManager.wallpaperBitmap = loadCachedBitmap;
                        try {
                            if (activity != null) {
                                activity.runOnUiThread(blurManager.uiTask);
                            } else {
                                Handler handler = blurManager.handler;
                                if (handler != null) {
                                    handler.post(blurManager.uiTask);
                                }
                            }
                            return;
                        } catch (Throwable ignored) {
                            return;
                        }
                    }
                    // Clamps the radius into 3..25 before blurring. For example, 40 becomes 25 and
                    // 1 becomes 3.
                    blurManager.blurRadius = Math.max(3, Math.min(blurManager.blurRadius, 25));
                    try {
                        // Any exception, such as a drawable that is not a BitmapDrawable, falls
                        // back to the bundled default image with disableAccess still true.
                        wallpaperBitmap = ((BitmapDrawable) blurManager.wallpaperManager.getDrawable()).getBitmap();
                        disableAccess = false;
                    } catch (Exception ignored) {
                        wallpaperBitmap = BitmapFactory.decodeResource(blurManager.context.getResources(), R.drawable.wallpaper_default);
                    }
                }
                // The same cover-and-centre fitting as above. Here it is applied to the cached
                // bitmap or the system wallpaper, using freshly read display metrics.
                Display defaultDisplay = ((WindowManager) blurManager.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                if (UiUtils.useRealMetrics) {
                    defaultDisplay.getRealMetrics(blurManager.metrics);
                } else {
                    defaultDisplay.getMetrics(blurManager.metrics);
                }
                DisplayMetrics displayMetrics = blurManager.metrics;
                int screenWidth = displayMetrics.widthPixels;
                int screenHeight = displayMetrics.heightPixels;
                float scaleX = screenWidth > wallpaperBitmap.getWidth() ? ((float) screenWidth) / ((float) wallpaperBitmap.getWidth()) : 0.0f;
                float screenHeightF = (float) screenHeight;
                float scaleY = screenHeight > wallpaperBitmap.getHeight() ? screenHeightF / ((float) wallpaperBitmap.getHeight()) : 0.0f;
                float max = Math.max(scaleX, scaleY);
                Bitmap fittedBitmap;
                if (max > 0.0f) {
                    int scaledWidth = (int) (((float) wallpaperBitmap.getWidth()) * max);
                    int scaledHeight = (int) (((float) wallpaperBitmap.getHeight()) * max);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, scaledWidth, scaledHeight, false);
                    fittedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(fittedBitmap);
                    Paint paint = new Paint(3);
                    if (scaleX > scaleY) {
                        canvas.drawBitmap(scaledBitmap, 0.0f, ((float) (screenHeight - scaledHeight)) * 0.5f, paint);
                    } else {
                        canvas.drawBitmap(scaledBitmap, ((float) (screenWidth - scaledWidth)) * 0.5f, 0.0f, paint);
                    }
                } else {
                    // No enlargement is needed, so the source bitmap is blurred at its own size.
                    fittedBitmap = wallpaperBitmap;
                }
                fittedBitmap.getWidth();
                // Clearing the field and posting uiTask before the blur means the UI task runs
                // once with no wallpaper bitmap while the blur is still being computed.
                blurManager.wallpaperBitmap = null;
                if (activity != null) {
                    activity.runOnUiThread(blurManager.uiTask);
                } else {
                    Handler handler = blurManager.handler;
                    if (handler != null) {
                        handler.post(blurManager.uiTask);
                    }
                }
                // Blurring is tried only when a blurrer exists. A Throwable from it is logged and
                // treated as no result.
                RenderScriptBlurrer renderScriptBlurrer = blurManager.contextHolder;
                Bitmap blurredBitmap = null;
                if (renderScriptBlurrer != null) {
                    try {
                        blurredBitmap = renderScriptBlurrer.blur(fittedBitmap, blurManager.blurRadius);
                    } catch (Throwable th) {
                        Log.e("BlurWallpaperProvider", "Blur failed", th);
                        blurredBitmap = null;
                    }
                }
                blurManager.wallpaperBitmap = blurredBitmap;
                // Without a blurred bitmap, a bitmap of the fitted size is filled across its full
                // area with one fixed colour through the shared path and paint. It is stored as
                // defaultBitmap, and wallpaperBitmap stays null.
                if (blurredBitmap == null) {
                    int fallbackWidth = fittedBitmap.getWidth();
                    int fallbackHeight = fittedBitmap.getHeight();
                    Bitmap fallbackBitmap = Bitmap.createBitmap(fallbackWidth, fallbackHeight, Bitmap.Config.ARGB_4444);
                    blurManager.canvas.setBitmap(fallbackBitmap);
                    blurManager.path.moveTo(0.0f, 0.0f);
                    blurManager.path.lineTo(0.0f, (float) fallbackHeight);
                    blurManager.path.lineTo((float) fallbackWidth, (float) fallbackHeight);
                    blurManager.path.lineTo((float) fallbackWidth, 0.0f);
                    // A null Xfermode restores plain source-over drawing, in case an earlier user
                    // of the shared paint set one.
                    blurManager.paint.setXfermode(null);
                    blurManager.paint.setColor(1174405119);
                    blurManager.canvas.drawPath(blurManager.path, blurManager.paint);
                    blurManager.defaultBitmap = fallbackBitmap;
                }
                // Carries the blurred result, or null, out of the lock for the save step.
                wallpaperBitmap = blurManager.wallpaperBitmap;
            }
            // Saves only a blurred bitmap that did not come from the default-resource fallback. On
            // the main thread the save runs on a new thread to keep disk work off the UI thread.
            // Elsewhere it runs inline.
            if (wallpaperBitmap != null && !disableAccess) {
                try {
                    BitmapSaveTask bitmapSaveTask = new BitmapSaveTask(blurManager.context, wallpaperBitmap, 1);
                    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                        new Thread(bitmapSaveTask).start();
                    } else {
                        bitmapSaveTask.run();
                    }
                    // Cleared once the save has started, so the next run takes the uncached path
                    // instead of reusing this bitmap.
                    blurManager.cachedBitmap = null;
                } catch (Throwable ignored) {
                }
            }
            // The second UI notification on this path, now with the blurred bitmap or the fallback
            // defaultBitmap in place.
            if (activity != null) {
                activity.runOnUiThread(blurManager.uiTask);
                return;
            }
            Handler handler = blurManager.handler;
            if (handler != null) {
                handler.post(blurManager.uiTask);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Parses the theme configuration JSON into ThemeInfo records, keeps only themes whose file is
     * present locally, sorts them and posts them to the view. Unparseable JSON leaves the list
     * empty, so nothing is posted. An exception during parsing stops the remaining entries and
     * skips the sort, but entries gathered so far are still posted.
     */
    private void loadThemeList(){
        MineThemeView mineThemeView = (MineThemeView) target;
        final int defaultCount = MineThemeView.defaultCount;
        mineThemeView.getClass();
        ArrayList themeList = new ArrayList();
        JSONObject configObject = null;
        try {
            // Any parse failure, including a null config string, is swallowed and leaves
            // configObject null.
            configObject = new JSONObject(ThemeConfigService.getConfigJson());
        } catch (Exception ignored) {
        }

        if (configObject != null) {
            try {
                JSONArray layerThemes = configObject.optJSONArray("layer_themes");
                if (layerThemes != null && layerThemes.length() > 0) {

                    for (int i = 0; i < layerThemes.length(); i++) {
                        // optJSONObject returns null for a non-object element. The exception from
                        // the next field read then ends all parsing through the outer catch.
                        JSONObject themeObject = layerThemes.optJSONObject(i);
                        ThemeInfo themeInfo = new ThemeInfo();
                        ArrayList<String> previews9To19 = themeInfo.previews9To19;
                        themeInfo.name = themeObject.optString("theme_name");
                        themeInfo.themePath = LauncherUtils.themesDir;
                        themeInfo.themeId = themeObject.optInt("theme_id");
                        themeInfo.likeCount = themeObject.optInt("theme_like");
                        themeInfo.previews.clear();
                        JSONArray previewArray = themeObject.optJSONArray("theme_preview");
                        if (previewArray != null) {
                            for (int j = 0; j < previewArray.length(); j++) {
                                String string = previewArray.getString(j);
                                int encodeFlags = ThemeConfig.encodeFlags;
                                // Uri.encode leaves letters, digits and the listed characters as
                                // they are and percent-encodes everything else. URL separators and
                                // existing %xx escapes survive, while a space becomes %20.
                                // Example: "a b.png" becomes "a%20b.png".
                                themeInfo.previews.add(Uri.encode(string, "-![.:/,%?&=]"));
                            }
                        }
                        JSONArray wideArray = themeObject.optJSONArray("theme_preview_9-19");
                        if (wideArray != null) {
                            // In this loop the wide-preview list is cleared before filling, just
                            // as previews is cleared above.
                            previews9To19.clear();
                            for (int j = 0; j < wideArray.length(); j++) {
                                String optString = wideArray.optString(j);
                                int encodeFlags = ThemeConfig.encodeFlags;
                                previews9To19.add(Uri.encode(optString, "-![.:/,%?&=]"));
                            }
                        }
                        String cacheFilesList = "测试";
                        SharedPool.cache.putValue(cacheFilesList);
                        themeInfo.previews.size();

                        TaggedHolder.dispatchEvent();
                        // The first wide preview is preferred. Otherwise, with more than two
                        // previews the second is used, and with one or two the first is used; no
                        // previews leaves thumbnail unset. Example: [p0, p1, p2] gives p1, and
                        // [p0, p1] gives p0.
                        if (AppSettingsUtils.isNotEmpty(previews9To19)) {
                            themeInfo.thumbnail = previews9To19.get(0);
                        } else {
                            ArrayList<String> previews = themeInfo.previews;
                            if (previews != null) {
                                if (previews.size() > 2) {
                                    themeInfo.thumbnail = themeInfo.previews.get(1);
                                } else if (!themeInfo.previews.isEmpty()) {
                                    themeInfo.thumbnail = themeInfo.previews.get(0);
                                }
                            }
                        }
                        themeInfo.categories.clear();
                        JSONArray categoryArray = themeObject.optJSONArray("category_name");
                        if (categoryArray != null) {
                            for (int j = 0; j < categoryArray.length(); j++) {
                                themeInfo.categories.add(categoryArray.optString(j));
                            }
                        }
                        if (AppSettingsUtils.isNotEmpty(themeInfo.categories)) {
                            themeInfo.category = themeInfo.categories.get(0);
                        }
                        int encodeFlags = ThemeConfig.encodeFlags;
                        themeInfo.zipUrl = Uri.encode(themeObject.optString("zip_url"), "-![.:/,%?&=]");

                        themeInfo.online = true;
                        // Derived from the theme name, so two themes with the same name get the
                        // same package name and applied status.
                        themeInfo.packageName = "com.welrovan.theme." + themeInfo.name;
                        themeInfo.applied = mineThemeView.checkIsApply$1(themeInfo.packageName);
                        // 19 is the length of "com.welrovan.theme.", so this leaves the theme
                        // name, e.g. "com.welrovan.theme.Blue" gives "Blue".
                        String substring = themeInfo.packageName.substring(19);
                        // Looks for the theme file in the launcher themes folder first, then in a
                        // hidden folder on external storage. An entry found in neither place is
                        // dropped, even though its themePath has been switched to the external
                        // folder.
                        File file = new File(themeInfo.themePath + substring);
                        if (file.exists()) {
                            themeInfo.lastModified = file.lastModified();
                            themeList.add(themeInfo);
                        } else {
                            try {
                                themeInfo.themePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ThemePlay/";
                                File externalFile = new File(themeInfo.themePath + substring);
                                if (externalFile.exists()) {
                                    themeInfo.lastModified = externalFile.lastModified();
                                    themeList.add(themeInfo);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // Built the same way as the layer themes, except only entries with theme_version
                // up to 2 are kept (a missing version counts as 1). The thumbnail here falls back
                // to the first preview whatever their count.
                JSONArray themes = configObject.optJSONArray("themes");
                if (themes != null) {
                    for (int i = 0; i < themes.length(); i++) {
                        JSONObject themeObject = themes.optJSONObject(i);
                        ThemeInfo themeInfo = new ThemeInfo();
                        ArrayList<String> previews9To19 = themeInfo.previews9To19;
                        int themeVersion = themeObject.optInt("theme_version", 1);
                        String configKey = ThemeConfigService.configKey;
                        if (themeVersion <= 2) {
                            themeInfo.name = themeObject.optString("theme_name");
                            themeInfo.themePath = LauncherUtils.themesDir;
                            themeInfo.themeId = themeObject.optInt("theme_id");
                            themeInfo.likeCount = themeObject.optInt("theme_like");
                            themeInfo.previews.clear();
                            JSONArray previewArray = themeObject.optJSONArray("theme_preview");
                            if (previewArray != null) {
                                for (int j = 0; j < previewArray.length(); j++) {
                                    String string = previewArray.getString(j);
                                    int encodeFlags = ThemeConfig.encodeFlags;
                                    themeInfo.previews.add(Uri.encode(string, "-![.:/,%?&=]"));
                                }
                            }
                            JSONArray wideArray = themeObject.optJSONArray("theme_preview_9-19");
                            if (wideArray != null) {
                                for (int j = 0; j < wideArray.length(); j++) {
                                    String optString = wideArray.optString(j);
                                    int encodeFlags = ThemeConfig.encodeFlags;
                                    previews9To19.add(Uri.encode(optString, "-![.:/,%?&=]"));
                                }
                            }
                            // Unlike the layer themes, the fallback takes the first ordinary
                            // preview, however many there are.
                            if (AppSettingsUtils.isNotEmpty(previews9To19)) {
                                themeInfo.thumbnail = previews9To19.get(0);
                            } else if (AppSettingsUtils.isNotEmpty(themeInfo.previews)) {
                                themeInfo.thumbnail = themeInfo.previews.get(0);
                            }
                            themeInfo.categories.clear();
                            JSONArray categoryArray = themeObject.optJSONArray("category_name");
                            if (categoryArray != null) {
                                for (int j = 0; j < categoryArray.length(); j++) {
                                    themeInfo.categories.add(categoryArray.optString(j));
                                }
                            }
                            if (AppSettingsUtils.isNotEmpty(themeInfo.categories)) {
                                themeInfo.category = themeInfo.categories.get(0);
                            }
                            int encodeFlags = ThemeConfig.encodeFlags;
                            themeInfo.zipUrl = Uri.encode(themeObject.optString("zip_url"), "-![.:/,%?&=]");

                            themeInfo.online = true;
                            themeInfo.packageName = "com.welrovan.theme." + themeInfo.name;
                            themeInfo.applied = mineThemeView.checkIsApply$1(themeInfo.packageName);
                            String substring = themeInfo.packageName.substring(19);
                            File file = new File(themeInfo.themePath + substring);
                            if (file.exists()) {
                                themeInfo.lastModified = file.lastModified();
                                themeList.add(themeInfo);
                            } else {
                                try {
                                    themeInfo.themePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ThemePlay/";
                                    File externalFile = new File(themeInfo.themePath + substring);
                                    if (externalFile.exists()) {
                                        themeInfo.lastModified = externalFile.lastModified();
                                        themeList.add(themeInfo);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
                // Runs only if both loops finish without an exception.
                Collections.sort(themeList, new ThemeOrderComparator(2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // An empty result posts nothing, so the view keeps whatever list it already shows. The
        // list is delivered on the view's message queue, and the lock on mThemeDataList is held
        // only while posting.
        if (AppSettingsUtils.isNotEmpty(themeList)) {
            synchronized (mineThemeView.mThemeDataList) {
                mineThemeView.post(new DispatchRunnable(22, mineThemeView, themeList));
            }
        }
    }

    @Override
    public final void run() {
        // Every case ends the job, whether it returns or breaks, since nothing follows the switch.
        switch (taskId) {
            case 0:
                // Hands the fragment to its own static refresh method.
                WallpaperSelectFragment.refresh((WallpaperSelectFragment) target);
                return;
            case 1:
                FavoriteDbHelper favoriteDbHelper = (FavoriteDbHelper) target;
                favoriteDbHelper.getClass();
                Cursor cursor = null;
                try {
                    // Queries every row and column of the favorite table. A failure is printed and
                    // leaves cursor null, so the entry list is emptied and the listeners are still
                    // notified.
                    cursor = favoriteDbHelper.dbHelper.getReadableDatabase().query("favorite", null, null, null, null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list is cleared and rebuilt under its own lock, so code synchronizing on
                // entries never sees a half-built list.
                synchronized (favoriteDbHelper.entries) {
                    favoriteDbHelper.entries.clear();
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            int idIndex = cursor.getColumnIndex("_id");
                            int componentIndex = cursor.getColumnIndex("componentname");
                            int packageIndex = cursor.getColumnIndex("package");
                            int installedIndex = cursor.getColumnIndex("installed");
                            int countIndex = cursor.getColumnIndex("count");
                            int lastAccessIndex = cursor.getColumnIndex("lastAccess");
                            String string = cursor.getString(componentIndex);
                            // Rows whose stored component name does not parse are skipped.
                            ComponentName componentName = ComponentName.unflattenFromString(string);
                            if (componentName != null) {
                                FavoriteEntry favoriteEntry = new FavoriteEntry(componentName);
                                favoriteEntry.id = cursor.getInt(idIndex);
                                favoriteEntry.componentName = ComponentName.unflattenFromString(string);
                                favoriteEntry.packageName = cursor.getString(packageIndex);
                                favoriteEntry.count = cursor.getInt(countIndex);
                                favoriteEntry.installed = cursor.getLong(installedIndex);
                                favoriteEntry.lastAccess = cursor.getLong(lastAccessIndex);
                                favoriteDbHelper.entries.add(favoriteEntry);
                            }
                        } while (cursor.moveToNext());
                    }
                    // The cursor is closed while the lock is still held, and any error from
                    // closing is ignored.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                ArrayList<AppChangeListener> listeners = favoriteDbHelper.listeners;
                // Every listener is cast to AllAppsContainerView and told about both a recent-app
                // change and an install change. A listener of any other type throws
                // ClassCastException here.
                for (AppChangeListener listener : listeners) {
                    AllAppsContainerView allAppsContainerView = (AllAppsContainerView) listener;
                    allAppsContainerView.onRecentChange();
                    allAppsContainerView.onAppInstallChange();
                }
                return;
            case 2:
                // Passes the target to the loader's static method b.
                InterstitialAdLoader.b((dn) target);
                return;
            case 3:
                LoadCallback loadCallback = (LoadCallback) target;
                // A null target is allowed and simply does nothing.
                if (loadCallback != null) {
                    loadCallback.onSuccess();
                    return;
                }
                return;
            case 4:
                loadWallpaper();
                break;
            case 5:
                loadThemeList();
                break;
            case 6:
                Uri artworkUri = FeaturedArtSource.artworkUri;
                FeaturedArtSource featuredArtSource = (FeaturedArtSource) target;
                featuredArtSource.getClass();
                // The target is used as the Context for the toast. Toast.makeText needs a thread
                // with a Looper, so this task has to run on such a thread.
                Toast.makeText(featuredArtSource, R.string.featuredart_source_error_no_artwork_to_share, Toast.LENGTH_SHORT).show();
                return;
            default:
                WidgetWeatherActivity weatherActivity = (WidgetWeatherActivity) target;
                // INVISIBLE hides the loading view but keeps its layout space. Both calls touch
                // the activity's views, so this branch should run on the UI thread.
                weatherActivity.loadingView.setVisibility(View.INVISIBLE);
                weatherActivity.fetchWeather();
        }
    }
}
