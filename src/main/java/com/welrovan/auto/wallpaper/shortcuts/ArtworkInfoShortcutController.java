package com.welrovan.auto.wallpaper.shortcuts;

import android.content.ContextWrapper;
import android.os.Handler;

/** Keeps the "artwork_info" app shortcut in step with the wallpaper shown. */
public class ArtworkInfoShortcutController {
    public final ContextWrapper context;
    public final Handler handler;

    public ArtworkInfoShortcutController(ContextWrapper context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }
}
