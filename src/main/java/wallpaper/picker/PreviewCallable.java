/*
 * Hands back the colour holder it was given, so a FutureTask can carry that fixed value below API
 * 24.
 */
package wallpaper.picker;

import java.util.concurrent.Callable;

public final class PreviewCallable implements Callable {

    public final WallpaperColorHolder entry;

    public PreviewCallable(WallpaperColorHolder entry) {
        this.entry = entry;
    }

    @Override
    public final Object call() {
        return this.entry;
    }
}
