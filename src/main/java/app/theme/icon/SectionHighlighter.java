package app.theme.icon;

import java.util.function.Consumer;

import wallpaper.picker.SectionController;

/** Starts a section of the Customize screen when Settings opened the screen to show it. */
public final class SectionHighlighter implements Consumer {
    @Override
    public final void accept(Object section) {
        ((SectionController) section).start();
    }
}
