package app.theme.icon;

import java.util.function.Predicate;

/** Keeps the Customize screen's sections while the fragment that shows them is attached. */
public final class WallpaperHolder implements Predicate {
    public final IconEditFragment fragment;

    public WallpaperHolder(IconEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object obj) {
        return obj != null && fragment.getContext() != null;
    }
}
