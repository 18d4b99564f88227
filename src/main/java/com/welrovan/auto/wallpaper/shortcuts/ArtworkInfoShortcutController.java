package com.welrovan.auto.wallpaper.shortcuts;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Handler;

import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;

import java.util.Collections;

import app.dispatch.ObserverAdapter;
import app.dispatch.ShortcutBuilders;
import app.dispatch.ShortcutHelper;
import launcher.launcher.note.R;

/** Keeps the "artwork_info" app shortcut in step with the wallpaper shown. */
public class ArtworkInfoShortcutController {
    public final ContextWrapper context;
    public final Handler handler;
    private final ObserverAdapter mObserver = new ObserverAdapter(this, 0);

    public ArtworkInfoShortcutController(ContextWrapper context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Adds the shortcut, which opens the gallery until an artwork is shown, and follows the current artwork. */
    public void start() {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        boolean added = false;
        for (ShortcutInfo shortcut : shortcutManager.getDynamicShortcuts()) {
            added |= shortcut.getId().equals("artwork_info");
        }
        if (!added) {
            shortcutManager.addDynamicShortcuts(Collections.singletonList(ShortcutBuilders.newArtworkInfoBuilder(context)
                    .setIcon(ShortcutHelper.artworkInfoIcon(context))
                    .setShortLabel(context.getString(R.string.action_artwork_info))
                    .setIntent(new Intent(context, GallerySettingsActivity.class).setAction(Intent.ACTION_VIEW)).build()));
        }
        GalleryDatabase.getInstance(context).currentArtwork.observeForever(mObserver);
    }

    public void stop() {
        GalleryDatabase.getInstance(context).currentArtwork.removeObserver(mObserver);
    }
}
