package picker;

import android.app.WallpaperManager;
import android.content.Context;

import java.util.ArrayList;

import app.wallpaper2.InstanceHolder;
import app.wallpaper2.NotificationAccessUtils;
import wallpaper.WallpaperManagerCompat;

/**
 * What WallpaperPersistTask needs to write a wallpaper and remember it: the application context,
 * the platform and compat wallpaper managers, the wallpaper store and the shared holder.
 */
public final class RequestBuilder {
    public final Object context;
    public final Object wallpaperManager;
    public final Object managerCompat;
    public final Object preferences;
    public final Object holder;

    public RequestBuilder(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        wallpaperManager = WallpaperManager.getInstance(appContext);
        managerCompat = WallpaperManagerCompat.getInstance(appContext);
        preferences = NotificationAccessUtils.getInjector().getWallpaperStore(appContext);
        synchronized (InstanceHolder.lock) {
            if (InstanceHolder.instance == null) {
                InstanceHolder.instance = new InstanceHolder();
                InstanceHolder.instance.cachedItems = new ArrayList();
            }
            holder = InstanceHolder.instance;
        }
    }
}
