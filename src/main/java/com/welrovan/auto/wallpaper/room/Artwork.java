package com.welrovan.auto.wallpaper.room;

import android.content.Intent;

/** The wallpaper being shown; intent opens its details, or is null when it has none. */
public class Artwork {
    public final Intent intent;

    public Artwork(Intent intent) {
        this.intent = intent;
    }
}
