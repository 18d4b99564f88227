package com.welrovan.auto.wallpaper.quicksettings;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.welrovan.auto.wallpaper.room.Source;

/** The quick-settings tile that skips to the next wallpaper. */
public class NextArtworkTileService extends TileService {

    /** Shows the source's name; the tile is active only while the source can skip. */
    public void updateTile(Source source) {
        Tile tile = getQsTile();
        if (tile == null) {
            return;
        }
        tile.setLabel(source != null ? source.label : null);
        tile.setState(source != null && source.supportsNext ? Tile.STATE_ACTIVE : Tile.STATE_UNAVAILABLE);
        tile.updateTile();
    }
}
