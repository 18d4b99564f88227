package androidx.core.widget;

/**
 * The app's own runnable that the build placed in this package (not a class of the androidx
 * library). Kind 1 shows the wallpaper preview's loading spinner when its fade-in starts.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final int b;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (b) {
            case 1:
                ((ContentLoadingProgressBar) a).show();
                return;
        }
    }
}
