/*
 * Keeps weakly referenced wallpaper listeners in a set guarded by its own lock. The first
 * addListener call with a non-null context creates a main-looper Handler and a
 * SystemEventReceiver, and registers that receiver on the application context for
 * ACTION_WALLPAPER_CHANGED. Below API 33 that first call also queues a task on BackgroundExecutor.
 */
package app.flags;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import receivers.SystemEventReceiver;

/**
 * Utility for notifying listeners about system wallpaper changes while the app is running.
 *
 * <p>The wallpaper broadcast receiver is registered on the first listener registration.
 */
public abstract class WallpaperChangeRegistry {
    /**
     * WeakReference does not override equals, so adding the same listener twice stores two
     * entries.
     */
    public static final HashSet listeners = new HashSet<>();
    public static Handler handler;
    public static SystemEventReceiver wallpaperReceiver;

    public static void removeListener(WallpaperChangeListener listener) {
        Objects.toString(listener);
        synchronized (listeners) {
            // Returns right after the single removal, so iteration never continues over a modified
            // set; each call removes one matching entry.
            for (Object item : listeners) {
                WeakReference holder = (WeakReference) item;
                if (holder.get() == listener) {
                    listeners.remove(holder);
                    return;
                }
            }
        }
    }

    public static void addListener(Context context, WallpaperChangeListener listener) {
        if (context == null) {
            return;
        }
        // Setup runs once per process: wallpaperReceiver is assigned before registration and stays
        // set even when registration throws.
        if (wallpaperReceiver == null) {
            handler = new Handler(Looper.getMainLooper());
            wallpaperReceiver = new SystemEventReceiver(1);

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);

            try {
                Context appContext = context.getApplicationContext();
                ContextCompat.registerReceiver(
                        appContext, wallpaperReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
            } catch (Throwable ignored) {
                /* Ignore */
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                BackgroundExecutor.execute(new androidx.profileinstaller.c_2(context, 3));
            }
        }
        Objects.toString(listener);
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }
}
