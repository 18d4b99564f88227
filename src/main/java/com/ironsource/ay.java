package com.ironsource;

import java.util.ArrayList;

import iconback.OptionsLoader;

/**
 * The app's own runnable that the build placed in this package (not ironSource code). Kind 8 hands
 * the icon back names that a load read (d) back to its options loader (a) on the main thread; c is
 * the section callback that asked for them.
 */
public final class ay implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;
    public final Object d;

    public ay(Object a, int b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public void run() {
        if (b == 8) {
            ((OptionsLoader) a).iconBacks = (ArrayList) d;
        }
    }
}
