package com.welrovan.auto.wallpaper.featuredart;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/** The built-in source of featured wallpapers. */
public class FeaturedArtSource extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The current featured artwork, null until one has been loaded. */
    public static Uri artworkUri;
}
