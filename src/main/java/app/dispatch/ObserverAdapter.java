/*
 * Adapts one androidx Observer to several wallpaper components. The type chosen at construction
 * picks a branch in onChanged, which casts the stored target and, where it is used, the emitted
 * value. Type 1 ignores the value, type 0 defers its work to the controller's handler, and every
 * other type updates the tile directly.
 */
package app.dispatch;

import androidx.lifecycle.Observer;

import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.shortcuts.ArtworkInfoShortcutController;

public final class ObserverAdapter implements Observer {

    public final int type;
    public final Object target;

    public ObserverAdapter(Object target, int index) {
        super();
        type = index;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            default: {
                final Source source = (Source) value;
                final NextArtworkTileService service = (NextArtworkTileService) target;
                service.updateTile(source);
                break;
            }
            case 1: {
                final GallerySettingsActivity activity = (GallerySettingsActivity) target;
                activity.supportInvalidateOptionsMenu();
                break;
            }
            case 0: {
                final Artwork artwork = (Artwork) value;
                final ArtworkInfoShortcutController controller = (ArtworkInfoShortcutController) target;
                // Posting instead of calling runs the DispatchRunnable later on the handler's
                // thread, with the artwork captured now; this last case needs no break.
                controller.handler.post(new DispatchRunnable(0, controller, artwork));
            }
        }
    }
}
