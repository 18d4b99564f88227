package app.launcher.picker;

import page.ColorPage;

/**
 * Redraws a colour page after a pick (kind 2) or a custom colour change (kind 3), and the page
 * that held the previous selection when that is another page.
 */
public final class ColorRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final ColorPage current;
    public final ColorPage previous;

    public ColorRunnable(Object target, int kind, ColorPage current, ColorPage previous) {
        this.target = target;
        this.kind = kind;
        this.current = current;
        this.previous = previous;
    }

    @Override
    public void run() {
        current.adapter.notifyDataSetChanged();
        if (previous != null && previous != current) {
            previous.adapter.notifyDataSetChanged();
        }
    }
}
