package androidx.constraintlayout.motion.widget;

import com.gn8.launcher.BubbleTextView;
import com.gn8.launcher.ShortcutInfo;

/**
 * The app's own runnable that the build placed in this package (not a class of the androidx
 * library). Kind 3 shows a home-screen icon's item again once the item has taken another app.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public a_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3:
                if (a != null) {
                    ((BubbleTextView) a).applyFromShortcutInfo((ShortcutInfo) b, false);
                }
                return;
        }
    }
}
