/*
 * Keeps one shared set of blur state, made by getInstance. It holds the wallpaper and fallback
 * bitmaps that BlurDrawable.draw reads, a blur radius, a down-sample factor read from a resource,
 * and a RenderScriptBlurrer bound to the application context. isLiveWallpaper decides whether
 * drawables fall back to flat tints. loadCachedBitmap reads a saved bitmap from private storage.
 */
package app.blur2;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import app.background.BackgroundTask;
import app.blur.RenderScriptBlurrer;
import app.flags.BackgroundExecutor;
import app.task.DispatchRunnable;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import launcher.launcher.note.R;

public final class BlurManager {
    public static BlurManager instance;
    public final ArrayList listeners;
    public final Paint paint;
    public final BackgroundTask uiTask;
    public Handler handler;
    public final RenderScriptBlurrer contextHolder;
    public Context context;
    public final DisplayMetrics metrics;
    public final Path path;
    public final Canvas canvas;
    public Bitmap cachedBitmap;
    public Bitmap wallpaperBitmap;
    public Bitmap defaultBitmap;
    public final DispatchRunnable updateTask;
    public final WallpaperManager wallpaperManager;
    public int blurRadius = 25;
    public int downSampleFactor = 36;

    public BlurManager(Context context) {
        listeners = new ArrayList();
        metrics = new DisplayMetrics();
        updateTask = new DispatchRunnable(this, 5);
        new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        canvas = new Canvas();
        uiTask = new BackgroundTask(this, 4);
        this.context = context;
        try {
            // If the resource lookup throws, the Throwable is swallowed and the default of 36
            // stays.
            downSampleFactor = context.getResources().getInteger(R.integer.down_sample_factor);
        } catch (Throwable ignored) {
        }
        wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
        // Forces the radius into 3 to 25; the default stays 25.
        blurRadius = Math.max(3, Math.min(blurRadius, 25));
        RenderScriptBlurrer blurrer = new RenderScriptBlurrer();
        blurrer.context = this.context.getApplicationContext();
        contextHolder = blurrer;
        try {
            // new Handler() binds to the calling thread's Looper and throws on a thread that has
            // none; that exception is swallowed, leaving handler null.
            handler = new Handler();
        } catch (Exception ignored2) {
        }
    }

    /**
     * Returns null when the file is absent, cannot be decoded, or any exception occurs, which is
     * printed.
     */
    public static Bitmap loadCachedBitmap(Context context) {
        try {
            File file = new File(new ContextWrapper(context).getDir("image", Context.MODE_PRIVATE), "blur");
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BlurManager getInstance(Context context) {
        if (instance == null) {
            instance = new BlurManager(context);
        }
        // Replaced on every call, whereas wallpaperManager and the blurrer keep the application
        // context from the first construction.
        instance.context = context;
        return instance;
    }

    public final boolean isLiveWallpaper() {
        // A non-null WallpaperInfo means a live wallpaper; once wallpaperBitmap is loaded, the
        // wallpaper counts as static.
        return wallpaperManager != null && wallpaperManager.getWallpaperInfo() != null
                && this.wallpaperBitmap == null;
    }

    // Off the main thread the task runs at once; on the main thread it is handed to the executor.
    public final void postToMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) uiTask.run();
        else BackgroundExecutor.execute(uiTask);
    }
}
