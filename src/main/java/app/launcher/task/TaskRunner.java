/*
 * A single Runnable carries out many small jobs, selecting one by the kind code and casting target
 * to the type that job needs. A wrong pairing of kind and target therefore fails with a
 * ClassCastException at run time. The jobs range from view invalidation and animation frames to
 * content-provider copies, label lookups, cached-or-fetched search data, theme wallpaper
 * extraction and weather cache loading. Several jobs hand their results back through
 * runOnUiThread, View.post or a Handler message, so those jobs can run off the main thread. Any
 * kind above 14 runs the weather job in default.
 */
package app.launcher.task;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import labels.AppLabelsRunnable;

import com.bumptech.glide.o_2;
import com.example.application.usetime.View.AnnularView;
import com.example.search.SearchActivity;
import com.welrovan.theme.store.RippleView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.material.widget.FloatingActionButton;
import com.weather.widget.WidgetWeatherActivity;

import app.theme.TypedDelegate;
import app.base.WallpaperStore;
import state.Phase;
import state.PhaseController;
import app.wallpaper.tasks.DeferredAction;
import app.ui.spinner.SpinnerDrawable;
import io.IoUtils;
import util.Floats;
import helper.ResultUtils;
import common.ResultBase;
import search.WallpaperHolder;
import search.ProgressRunnable;
import color.PreviewProvider;
import model.ThemeInfo;
import weather.forecast.PendingCallbackHolder;
import weather.forecast.WeatherData;
import weather.WeatherLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import launcher.launcher.note.R;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void run() {
        String hotWord;
        switch (kind) {
            case 0:
                TaskManager manager = (TaskManager) target;
                // Reads the first column of the first row from the "icon_stroke_name" URI and,
                // when it is non-empty, writes it as "name" to the preview URI. For this,
                // store.first must be a Context and store.second a PreviewProvider.
                Cursor cursor = ((Context) manager.store.first)
                        .getContentResolver()
                        .query(((PreviewProvider) manager.store.second).getUri("icon_stroke_name"), null, null, null, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        String name = cursor.getString(0);
                        if(!TextUtils.isEmpty(name)) {
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            ((Context) manager.store.first)
                                    .getContentResolver()
                                    .update(((PreviewProvider) manager.store.second).getUri("icon_stroke_name_preview"), values, null, null);
                        }
                    }
                    // The cursor is closed whether or not a row was found; a null cursor skips the
                    // job entirely.
                    cursor.close();
                }
                break;
            case 1:
                // The billing client's own service-timeout runnable, which R8 merged here; nothing in the app posts it.
                break;
            case 2:
                ((RippleView) target).invalidate();
                break;
            case 3: {
                // Hides the button and the label view stored under its fab_label tag; a missing
                // label is skipped.
                View view = (View) target;
                ((FloatingActionButton) view).hide();
                View label = (View) view.getTag(R.id.fab_label);
                if (label != null) {
                    label.setVisibility(View.INVISIBLE);
                }
            }
            break;
            case 4:
                // The material-widget Switch's own thumb animation frame, which R8 merged here; nothing in the app posts it.
                break;
            case 5:
                ((PhaseController) target).moveTo(Phase.FINISHED);
                break;
            case 6:
                ((DeferredAction) target).run();
                break;
            case 7:
                ((SharedPreferences.Editor) target).commit();
                break;
            case 8: {
                AnnularView annularView = (AnnularView) target;
                PackageManager packageManager = ((AnnularView) target).context.getPackageManager();
                HashMap<String, String> packageNames = new HashMap<>();

                // Each package maps to its application label. A package that is not found maps to
                // its own name, so every listed package gets an entry.
                for (String packageName : (ArrayList<String>) annularView.packageNames) {
                    try {
                        ApplicationInfo info = packageManager.getApplicationInfo(packageName,
                                PackageManager.GET_META_DATA);
                        packageNames.put(packageName, packageManager.getApplicationLabel(info).toString());
                    } catch (PackageManager.NameNotFoundException e) {
                        packageNames.put(packageName, packageName);
                    }
                }
                // Labels are applied directly when already on the main thread; otherwise
                // AppLabelsRunnable posts the map to the view.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    annularView.appLabels.putAll(packageNames);
                    annularView.invalidate();
                    // A pending animation waits for the labels and starts once they are in place.
                    if (annularView.pendingAnimation) {
                        AnnularView.startAnimation(annularView);
                    }
                } else {
                    annularView.post(new AppLabelsRunnable(this, packageNames));
                }
            }
            break;
            case 9:
                ((RippleView) target).invalidate();
                break;
            case 10: {
                SpinnerDrawable drawable = (SpinnerDrawable) target;
                // Progress is elapsed time over duration, capped at 1. With a duration of 400 ms,
                // 200 ms in gives 0.5, and 500 ms in is clamped to 1, which ends the run.
                drawable.progress = Math.min(1.0F,
                        (float) (SystemClock.uptimeMillis() - drawable.startTime) / drawable.duration);
                if (drawable.progress == 1.0F) {
                    drawable.running = false;
                }
                // While running, the drawable reschedules its updater about every 16 ms.
                // invalidateSelf still runs after the last step, so the final frame is drawn.
                if (drawable.running) {
                    drawable.scheduleSelf(drawable.updater, SystemClock.uptimeMillis() + 16L);
                }
                drawable.invalidateSelf();
            }
            break;
            case 11: {
                SearchActivity searchActivity = (SearchActivity) target;
                // Hot words are loaded only when their view exists and the request either has no
                // parameters or names a non-empty country.
                if (searchActivity.hotWordsView != null
                        && (searchActivity.requestParams == null || !TextUtils.isEmpty(searchActivity.requestParams.getString("country")))) {
                    File file = WallpaperStore.getCacheFile(searchActivity, "HotWord.txt");
                    if (file != null) {
                        hotWord = WallpaperStore.readFile(file);
                    } else {
                        hotWord = null;
                    }
                    // Cached hot words are reused when saved on the same day and only shortly before
                    boolean useCache = false;
                    // A non-empty cache starts as usable, and the timestamp checks below can only
                    // revoke that.
                    if (!TextUtils.isEmpty(hotWord)) {
                        useCache = true;
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                        String dateString = PreferenceManager.getDefaultSharedPreferences(searchActivity).getString("hotwords_time", "2017-01-01 00:00:00");
                        try {
                            String[] newDateString = date.split(" ");
                            String[] oldDateString = dateString.split(" ");
                            String[] newDayArray = newDateString[0].split("-");
                            String[] oldDayArray = oldDateString[0].split("-");

                            // Year, month and day are compared as numbers, and any difference
                            // rejects the cache.
                            for (int i = 0; i < newDayArray.length; i++) {
                                int newDay = Integer.parseInt(newDayArray[i]);
                                int oldDay = Integer.parseInt(oldDayArray[i]);
                                if (newDay != oldDay) {
                                    useCache = false;
                                    break;
                                }
                            }

                            if (useCache) {
                                String[] newHourArray = newDateString[1].split(":");
                                String[] oldHourArray = oldDateString[1].split(":");

                                int newHour = Integer.parseInt(newHourArray[0]);
                                int oldHour = Integer.parseInt(oldHourArray[0]);
                                // Within the same day, an hour gap above 2 rejects the cache, and
                                // otherwise a minute gap above 2 does. For example, 10:05 against
                                // a saved 10:02 is a 3-minute gap and triggers a fetch.
                                if (newHour - oldHour > 2) {
                                    useCache = false;
                                } else {
                                    int newMinute = Integer.parseInt(newHourArray[1]);
                                    int oldMinute = Integer.parseInt(oldHourArray[1]);
                                    if (newMinute - oldMinute > 2) {
                                        useCache = false;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // an unreadable timestamp keeps the cached words
                        }
                    }

                    if (useCache) {
                        searchActivity.hotWords = ResultUtils.parseHotWords(hotWord);
                        // The cached words are parsed into hotWords first, then WallpaperHolder
                        // code 0 shows them on the UI thread.
                        searchActivity.runOnUiThread(new WallpaperHolder(searchActivity, 0));
                    } else {
                        try {
                            // The progress display is posted to the UI thread before the request
                            // is sent with the activity's parameters.
                            searchActivity.runOnUiThread(new ProgressRunnable(searchActivity, 0));
                            ResultBase.postRequest("https://api.example/hot/gethotword.php", searchActivity.requestParams, new o_2(8, searchActivity, searchActivity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Top sites use any non-empty cached file without a time check. They are fetched
                // with empty parameters only when the cache is missing or empty.
                if (searchActivity.topSitesView != null) {
                    try {
                        File file2 = WallpaperStore.getCacheFile(searchActivity, "TopSites.txt");
                        if (file2 != null) {
                            hotWord = WallpaperStore.readFile(file2);
                        } else {
                            hotWord = null;
                        }
                        if (!TextUtils.isEmpty(hotWord)) {
                            searchActivity.topSites = ResultUtils.parseTopSites(hotWord);
                            searchActivity.runOnUiThread(new WallpaperHolder(searchActivity, 1));
                        } else {
                            ResultBase.postRequest("https://api.example/hot/gethotsite.php", new Bundle(), new TypedDelegate(searchActivity, 16));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            break;
            case 12: {
                MineWallpaperView wallpaperView = (MineWallpaperView) target;
                ArrayList themes = wallpaperView.themes;
                // The theme list is emptied or created before scanning, so repeated runs do not
                // pile up entries from earlier scans.
                if (themes != null) {
                    themes.clear();
                } else {
                    wallpaperView.themes = new ArrayList<>();
                }
                // Five intent queries collect theme packages. An exception or OutOfMemoryError in
                // any query skips the remaining queries but keeps the themes already added.
                try {
                    PackageManager packageManager = wallpaperView.context.getPackageManager();
                    wallpaperView.addThemes(packageManager,
                            packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperView.addThemes(packageManager,
                            packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperView.addThemes(packageManager,
                            packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(intent2, 0));
                } catch (Exception | OutOfMemoryError e) {
                }
                // Copy each theme's wallpaper drawable into its local file
                for (ThemeInfo theme : (ArrayList<ThemeInfo>) wallpaperView.themes) {
                    InputStream inputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        Resources resources = wallpaperView.context.createPackageContext(theme.packageName, 2).getResources();
                        // A theme names its wallpaper through a string resource theme_wallpaper
                        // whose value is the drawable's name. If either lookup returns 0, the
                        // theme is skipped.
                        int identifier = resources.getIdentifier("theme_wallpaper", "string", theme.packageName);
                        if (identifier <= 0) {
                            continue;
                        }
                        int drawableId = resources.getIdentifier(resources.getString(identifier), "drawable", theme.packageName);
                        if (drawableId <= 0) {
                            continue;
                        }
                        inputStream = resources.openRawResource(drawableId);
                        fileOutputStream = new FileOutputStream(new File(theme.wallpaperPath));
                        bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                        // Both loops copy one byte per call; the second drains whatever remains
                        // until read returns -1.
                        while (inputStream.available() >= 1024) {
                            bufferedOutputStream.write(inputStream.read());
                        }
                        int read;
                        while ((read = inputStream.read()) != -1) {
                            bufferedOutputStream.write(read);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Streams are closed in finally, including on the continue paths, where
                        // they are still null.
                        IoUtils.closeInputStream(inputStream);
                        IoUtils.closeOutputStream(bufferedOutputStream);
                        IoUtils.closeOutputStream(fileOutputStream);
                    }
                }
            }
            break;
            case 13: {
                WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
                if (null != activity.progressDialog) {
                    activity.progressDialog.dismiss();
                }

                // The timeout toast appears only for a wallpaper list that exists but is empty; a
                // null list shows nothing.
                if (activity.wallpapers != null && activity.wallpapers.size() <= 0) {
                    ResultUtils.makeToast(activity, 0, "Time out, please check later").show();
                }

            }
            break;
            case 14: {
                PendingCallbackHolder holder = (PendingCallbackHolder) target;
                // The long click fires only for an attached, focused, long-clickable view with no
                // refresh pending, and counts only if performLongClick reports it handled. Then
                // the pressed state is cleared and refreshPending is set, so a repeat run does
                // nothing.
                if (holder.widgetHostView.isLongClickable() && null != holder.widgetHostView.getParent()
                        && holder.widgetHostView.hasWindowFocus() && !holder.refreshPending && holder.widgetHostView.performLongClick()) {
                    holder.widgetHostView.setPressed(false);
                    holder.refreshPending = true;
                }
            }
            break;
            default:  {
                WeatherLoader task = (WeatherLoader) target;
                WeatherData value;
                try {
                    // A parsing failure ends the job without sending any message.
                    value = WallpaperStore.parseWeather(WidgetWeatherActivity.getCachedWeather(task.activity.locationKey));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // When a city is set, the activity's city name and update time replace the
                    // parsed ones; a null value is still sent.
                    if (value != null && !TextUtils.isEmpty(task.activity.cityInfo.city)) {
                        value.city = task.activity.cityInfo.city;
                        value.updateTime = task.activity.cityInfo.updateTime;
                    }
                    
                    // Message.obtain takes a message from the shared pool, and the handler
                    // receives the weather data under code 105.
                    Message message = Message.obtain();
                    message.what = 105;
                    message.obj = value;
                    task.activity.handler.sendMessage(message);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

            }
            break;
        }
    }
}
