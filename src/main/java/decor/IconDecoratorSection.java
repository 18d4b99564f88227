package decor;

import icondecor.IconDecorManager;

/**
 * Loads the icon decorations of the decoration section (DispatchTask kind 1): store is the
 * decoration manager, whose provider holds the applied decorations and whose list takes them.
 */
public final class IconDecoratorSection {
    public final IconDecorManager store;

    public IconDecoratorSection(IconDecorManager store) {
        this.store = store;
    }
}
