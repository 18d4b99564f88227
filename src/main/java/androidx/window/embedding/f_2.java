/*
 * A single Runnable that carries one of many deferred actions, picked by an integer kind. The
 * constructor stores the kind, a target object and a payload, and run() casts both to the types
 * that kind expects before acting on them. Actions include passing split lists to a callback,
 * applying icons, replacing theme lists and refreshing their adapters, writing a wallpaper cache
 * file, and recoloring a digital clock. The casts are unchecked, so whoever builds an instance
 * must pair each kind with matching target and payload types, or run() throws ClassCastException.
 */
package androidx.window.embedding;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.o_2;
import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.IconCache;
import com.gn8.launcher.LauncherModel;
import com.gn8.launcher.allapps.AllAppsContainerView;
import com.gn8.launcher.allapps.AlphabeticalAppsList;
import com.gn8.launcher.allapps.horizontal.AppsCustomizePagedView;
import com.gn8.launcher.flip.FlipWidgetConfigBottomSheet;
import com.gn8.launcher.widget.custom.ParallaxWeatherItemDecoration;
import com.galnerel.edit.studio.MainActivity;
import com.ironsource.ay;
import com.welrovan.theme.store.ThemeLatestView;
import com.lib.request.Request;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetWeatherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.launcher.task.ObjectHelper;

import iconback.OptionsLoader;

import iconpack.IconPackJsonCallback;
import iconpack.IconPackManager;

import launcher.launcher.note.R;

import app.theme.icon.WallpaperPreviewCallback;

import provider.IconProviderUris;

import kotlin.ResultKt;

import themes.ThemeListHolder;

import weather.forecast.ClockTickRunnable;
import weather.forecast.WallpaperPaletteHelper;
import weather.forecast.WeatherData;
import weather.forecast.WeatherInfo;

public final class f_2 implements Runnable {
    /**
     * Selects the branch in run(): 0 through 18 have their own cases, and any other value falls to
     * default, which expects a Palette array payload.
     */
    public final int a;
    /**
     * Target whose runtime type is fixed by the kind; for kinds 2 and 14 it is the object acted
     * upon, not a callback.
     */
    public final Object b_3;
    /**
     * Payload for the kind; only kinds 12 and 18 tolerate null, and default tolerates a null first
     * element.
     */
    public final Object c;

    public f_2(int kind, Object target, Object payload) {
        this.a = kind;
        this.b_3 = target;
        this.c = payload;
    }

    /**
     * Body of kind 17: the loading view is hidden even when the new list is empty, unlike kind 16,
     * and the theme list is cleared and refilled while holding its own monitor so other code
     * locking the same list never sees it half replaced.
     */
    private void a() {
        final ThemeListHolder holder = (ThemeListHolder) this.b_3;
        final ArrayList list = (ArrayList) this.c;
        holder.owner.loadingView.setVisibility(View.GONE);
        synchronized (holder.owner.themes) {
            holder.owner.themes.clear();
            holder.owner.themes.addAll(list);
            RecyclerView recyclerView = holder.owner.gridView;
            // The grid or its adapter may not exist yet; the list is still updated, so an adapter
            // bound later reads the new contents.
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                holder.owner.gridView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.a) {
            // Kind 0 hands the list payload straight to the split listener wrapper's callback.
            case 0:
                ((ExtensionEmbeddingBackend.SplitListenerWrapper) this.b_3).getCallback().accept((ArrayList) this.c);
                return;
            case 1:
                BubbleTextView.applyCachedIcon((BubbleTextView) this.b_3, (IconCache) this.c);
                return;
            // Argument order is swapped here: the payload is the Context and the target is the
            // IconCache.
            case 2:
                IconCache.preloadIcons((Context) this.c, (IconCache) this.b_3);
                return;
            case 3:
                boolean isHorizontalDrawer = AllAppsContainerView.mIsHorizontalDrawer;
                AllAppsContainerView allAppsContainerView = (AllAppsContainerView) this.b_3;
                // Most-used apps are refreshed before the new-install components are marked, with
                // the flag passed as true.
                allAppsContainerView.updateMostApps();
                ArrayList arrayList = (ArrayList) this.c;
                AlphabeticalAppsList alphabeticalAppsList = allAppsContainerView.mApps;
                alphabeticalAppsList.setNewInstallAppsComponents(arrayList, true);
                // Predicted apps are pushed to the paged view only in horizontal drawer mode and
                // only once that view exists; otherwise this step is skipped silently.
                if (AllAppsContainerView.mIsHorizontalDrawer) {
                    AppsCustomizePagedView appsCustomizePagedView = allAppsContainerView.mAppsCustomizePagedView;
                    if (appsCustomizePagedView != null) {
                        appsCustomizePagedView.updateSuggestAppInfos(alphabeticalAppsList.getPredictedApps(), true);
                    }
                }
                return;
            case 4:
                FlipWidgetConfigBottomSheet.bindModel((FlipWidgetConfigBottomSheet) this.b_3, (LauncherModel) this.c);
                return;
            // Each run adds a fresh decoration built from the list, so running this kind twice on
            // one RecyclerView stacks two decorations.
            case 5:
                ((RecyclerView) this.b_3).addItemDecoration(new ParallaxWeatherItemDecoration((ArrayList) this.c));
                return;
            case 6:
                // Kind 6 was ironSource's own controller code, merged in by R8; no app code makes it.
                return;
            case 7:
                Context context = (Context) this.b_3;
                InputStream inputStream = (InputStream) this.c;
                FileOutputStream fileOutputStream = null;
                // Copies the stream into the wallpaper cache file, then rewinds the stream.
                try {
                    // getDir with mode 0 (private) returns the app's "image" directory; the mkdirs
                    // check below only handles the case where it still does not exist.
                    File dir = new ContextWrapper(context).getDir("image", 0);
                    File file = new File(dir, "wallpaper_cache");
                    try {
                        // Returning here skips the reset below, so the caller's stream is left
                        // wherever it was.
                        if (!dir.exists() && !dir.mkdirs()) {
                            Log.e("k7.h0", "创建缓存目录失败：" + dir.getAbsolutePath());
                            return;
                        }
                        // A failed delete is wrapped as a Kotlin failure result and dropped;
                        // createNewFile then runs whatever happened.
                        if (file.exists()) {
                            try {
                                file.delete();
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        }
                        file.createNewFile();
                        try {
                            fileOutputStream = new FileOutputStream(file);
                            // Copies in 4096-byte chunks until read returns -1; a 10,000-byte
                            // stream is written as 4096, 4096 and 1808.
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                } else {
                                    fileOutputStream.write(buffer, 0, read);
                                }
                            }
                            fileOutputStream.flush();
                            file.getAbsolutePath();
                        } catch (Exception copyError) {
                            Log.e("k7.h0", "保存壁纸缓存失败", copyError);
                            file.delete();
                        }
                    } catch (IOException e) {
                        Log.e("k7.h0", "保存壁纸缓存失败", e);
                    }
                    // reset rewinds to the caller's mark, so the caller must mark the stream with
                    // a limit covering the whole image; if reset fails, the Throwable is
                    // swallowed.
                    inputStream.reset();
                } catch (Throwable ignored) {
                }
                // Closing happens after reset; fileOutputStream stays null when the directory step
                // returned early or opening failed.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 8:
                // Duration 0 is Toast.LENGTH_SHORT; the payload string is appended to a fixed
                // prefix.
                Toast.makeText((Context) this.b_3, "已创建 " + ((String) this.c), 0).show();
                return;
            // Kind 9 shows the bitmap payload in the activity's preview view.
            case 9:
                ((MainActivity) this.b_3).getBinding().previewView.setImageBitmap((Bitmap) this.c);
                return;
            case 10:
                // ImageView gets the image, TextView the top compound drawable, any other view the background.
                View targetView = (View) this.b_3;
                boolean isImageView = targetView instanceof ImageView;
                Drawable drawable = (Drawable) this.c;
                if (isImageView) {
                    ((ImageView) targetView).setImageDrawable(drawable);
                    return;
                }
                if (!(targetView instanceof TextView)) {
                    targetView.setBackgroundDrawable(drawable);
                    return;
                }
                // Button and other TextView subclasses land here; the left, right and bottom
                // drawables are kept and only the top slot (index 1) is replaced.
                TextView textView = (TextView) targetView;
                textView.setCompoundDrawablesWithIntrinsicBounds(textView.getCompoundDrawables()[0], drawable, textView.getCompoundDrawables()[2], textView.getCompoundDrawables()[3]);
                return;
            case 11:
                // Kind 11 reads the icon-back list from a content provider and passes it, with the
                // payload, to the main thread.
                OptionsLoader iconBackTask = (OptionsLoader) this.b_3;
                com.android.billingclient.api.b loader = iconBackTask.loader;
                IconProviderUris providerUris = (IconProviderUris) loader.d;
                ArrayList iconBacks = null;
                // Without a provider authority nothing is queried and null is posted as the list.
                if (providerUris.authority != null) {
                    try {
                        // Reads column 0 of the first row of the icon_back_name URI and parses it
                        // with b.c into loader.b.
                        Cursor query = ((Context) loader.c).getContentResolver().query(providerUris.uriFor("icon_back_name"), null, null, null, null);
                        if (query != null) {
                            // An empty cursor leaves loader.b unchanged, as does any exception, so
                            // the posted list can be one loaded earlier.
                            if (query.getCount() > 0) {
                                query.moveToFirst();
                                String string = query.getString(0);
                                loader.b = com.android.billingclient.api.b.c(string);
                            }
                            query.close();
                        }
                    } catch (Exception ignored) {
                    }
                    iconBacks = (ArrayList) loader.b;
                }
                // The result is delivered through a Handler on the main looper as an ay of kind 8,
                // carrying the task, the payload callback and the list.
                new Handler(Looper.getMainLooper()).post(new ay(iconBackTask, 8, (androidx.activity.result.b) this.c, iconBacks));
                return;
            case 12:
                // The payload holder's field a is the wallpaper preview callback.
                WallpaperPreviewCallback wallpaperPreviewCallback = (WallpaperPreviewCallback) ((androidx.activity.result.b) this.b_3).a;
                // The ready flag is cleared before the early returns, so it ends up false even
                // when nothing else happens.
                wallpaperPreviewCallback.ready.set(false);
                Bundle bundle = (Bundle) this.c;
                // A null bundle or a missing surface stops here, leaving any earlier pending reply
                // untouched.
                if (bundle == null || wallpaperPreviewCallback.surface == null) {
                    return;
                }
                // The reply Message is stored under the "callback" key before attaching, so
                // sendPendingReply below can use it.
                wallpaperPreviewCallback.pendingReply = (Message) bundle.getParcelable("callback");
                // The preview view is looked up in the static callbacks map by this callback's id;
                // when none is registered, attaching is skipped but a pending reply is still sent.
                View view = (View) WallpaperPreviewCallback.callbacks.get(wallpaperPreviewCallback.callbackId);
                if (view != null) {
                    wallpaperPreviewCallback.attachPreview(view);
                }
                if (wallpaperPreviewCallback.replyPending) {
                    wallpaperPreviewCallback.sendPendingReply();
                    return;
                }
                return;
            // Kind 13 delivers loaded options to the o_2 target.
            case 13:
                ((o_2) this.b_3).onOptionsLoaded((ArrayList) this.c);
                return;
            case 14:
                // Unlike kinds 13 and 15, the o_2 callback is the payload here and the target is
                // the IconPackManager.
                o_2 callback = (o_2) this.c;
                IconPackManager iconPackManager = (IconPackManager) this.b_3;
                try {
                    Context requestContext = iconPackManager.context;
                    String str = IconPackManager.optionsUrl;
                    IconPackJsonCallback jsonCallback = new IconPackJsonCallback(iconPackManager, callback);
                    // Only exceptions thrown by this call itself fall back to the default data, with
                    // the same callback. Results that arrive later go through jsonCallback.
                    Request.Companion.requestColorIconPack(requestContext, str, jsonCallback);
                    return;
                } catch (Exception e2) {
                    Log.e("IconPackManager", "Error fetching options", e2);
                    iconPackManager.loadDefaultData(callback);
                    return;
                }
            // Kind 15 reports the exception payload to the o_2 target as a failure.
            case 15:
                ((o_2) this.b_3).onOptionsFailed((Exception) this.c);
                return;
            case 16:
                final ObjectHelper objectHelper = (ObjectHelper) this.b_3;
                final ArrayList arrayList2 = (ArrayList) this.c;
                // The latest-themes list is replaced under its own monitor, as in kind 17.
                synchronized (((ThemeLatestView) objectHelper.second).themes) {
                    ((ThemeLatestView) objectHelper.second).themes.clear();
                    ((ThemeLatestView) objectHelper.second).themes.addAll(arrayList2);
                }
                final int size = ((ThemeLatestView) objectHelper.second).themes.size();
                // Unlike kind 17, the loading view is hidden only when themes arrived and the view
                // exists, so an empty result keeps it showing.
                if (((ThemeLatestView) objectHelper.second).loadingView != null && !((ThemeLatestView) objectHelper.second).themes.isEmpty()) {
                    ((ThemeLatestView) objectHelper.second).loadingView.setVisibility(View.GONE);
                }
                if (((ThemeLatestView) objectHelper.second).adapter != null) {
                    ((ThemeLatestView) objectHelper.second).adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 17:
                a();
                return;
            case 18:
                // The clock is the second element of the ObjectHelper target.
                LiuDigtalClock liuDigtalClock = (LiuDigtalClock) ((ObjectHelper) this.b_3).second;
                Palette palette;
                // In auto mode with a palette, a light wallpaper gives dark text and a dark one
                // light text; in auto mode with a null palette the next branch runs, and it
                // changes nothing unless dark or light mode is set.
                if (LiuDigtalClock.isAutoTextColor(liuDigtalClock) && (palette = (Palette) this.c) != null) {
                    if (WallpaperPaletteHelper.getInstance().isLightWallpaper(palette)) {
                        liuDigtalClock.updateTextColor(liuDigtalClock.mDarkColor);
                    } else {
                        liuDigtalClock.updateTextColor(liuDigtalClock.mLightColor);
                    }
                } else if (LiuDigtalClock.isDarkTextColor(liuDigtalClock) || LiuDigtalClock.isLightTextColor(liuDigtalClock)) {
                    liuDigtalClock.updateTextColor(LiuDigtalClock.isDarkTextColor(liuDigtalClock) ? liuDigtalClock.mDarkColor : liuDigtalClock.mLightColor);
                }
                int iconRes;
                // Icon source in order: the clock's live weather, then weather parsed from stored
                // data, then the weather_unknow drawable.
                if (LiuDigtalClock.getLiveWeather(liuDigtalClock) != null) {
                    iconRes = LiuDigtalClock.getLiveWeather(liuDigtalClock).getIconRes();
                } else {
                    WeatherInfo info = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.readWeatherData(LiuDigtalClock.getAppContext(liuDigtalClock)), null);
                    if (info != null) {
                        iconRes = info.getIconRes();
                    } else {
                        iconRes = R.drawable.weather_unknow;
                    }
                }
                // With userLiveWeatherIcon set and live weather present, the icon comes from
                // WeatherData's table at iconIndex, which must lie within that array.
                if (liuDigtalClock.userLiveWeatherIcon && LiuDigtalClock.getLiveWeather(liuDigtalClock) != null) {
                    iconRes = WeatherData.getIconRes()[LiuDigtalClock.getLiveWeather(liuDigtalClock).iconIndex];
                }
                liuDigtalClock.updateImageColor(iconRes);
                return;
            default:
                // Only element 0 of the palette array is read, so the array needs at least one
                // element; a null element leaves the color unchanged.
                ObjectHelper objectHelper2 = (ObjectHelper) this.b_3;
                Palette[] paletteArr = (Palette[]) this.c;
                if (paletteArr[0] != null) {
                    // The clock is reached through the ClockTickRunnable held in the helper; a
                    // dark wallpaper gets the light text color.
                    if (!WallpaperPaletteHelper.getInstance().isLightWallpaper(paletteArr[0])) {
                        ClockTickRunnable clockTickRunnable = (ClockTickRunnable) objectHelper2.second;
                        LiuDigtalClock liuDigtalClock2 = clockTickRunnable.clock;
                        liuDigtalClock2.updateTextColor(liuDigtalClock2.mLightColor);
                        return;
                    }
                    // A light wallpaper gets the dark text color.
                    ClockTickRunnable clockTickRunnable2 = (ClockTickRunnable) objectHelper2.second;
                    LiuDigtalClock liuDigtalClock3 = clockTickRunnable2.clock;
                    liuDigtalClock3.updateTextColor(liuDigtalClock3.mDarkColor);
                    return;
                }
                return;
        }
    }
}
