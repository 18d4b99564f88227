package com.welrovan.auto.wallpaper.quicksettings;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.auto.wallpaper.room.Source;

import app.dispatch.ObserverAdapter;
import app.wallpaper.listeners.LaunchHelper;
import result.ResultBase;

/** The quick-settings tile that skips to the next wallpaper. */
public class NextArtworkTileService extends TileService {
    private final ObserverAdapter mObserver = new ObserverAdapter(this, 2);

    @Override
    public void onStartListening() {
        GalleryDatabase.getInstance(this).currentSource.observeForever(mObserver);
    }

    @Override
    public void onStopListening() {
        GalleryDatabase.getInstance(this).currentSource.removeObserver(mObserver);
    }

    @Override
    public void onClick() {
        GalleryDatabase database = GalleryDatabase.getInstance(this);
        ResultBase.submit(() -> database.update(1), null);
    }

    /** Shows the source's name; the tile is active only while the source can skip. */
    public void updateTile(Source source) {
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }
        boolean active = source != null && source.supportsNext;
        tile.setLabel(source != null ? source.label : null);
        tile.setIcon(active ? LaunchHelper.makeNextArtworkIcon(this) : LaunchHelper.makeIcon(this));
        tile.setState(active ? Tile.STATE_ACTIVE : Tile.STATE_UNAVAILABLE);
        tile.updateTile();
    }
}
