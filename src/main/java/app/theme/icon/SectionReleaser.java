package app.theme.icon;

import java.util.function.Consumer;

import wallpaper.picker.SectionController;

/** Releases a section of the Customize screen when its view goes away. */
public final class SectionReleaser implements Consumer {
    @Override
    public final void accept(Object section) {
        ((SectionController) section).release();
    }
}
