package com.bumptech.glide;

/**
 * The app's own holder that the build placed in this package (not a Glide class): a kind and the
 * values that kind holds. Kind 13 is the daily section of a weather answer.
 */
public final class o_2 {
    public final int a;
    public Object c;
    public Object d;

    public o_2(int kind) {
        this.a = kind;
    }

    /** Kind 9: the icon editor c sets its chosen wallpaper through the wallpaper setter d. */
    public o_2(int kind, Object c, Object d) {
        this.a = kind;
        this.c = c;
        this.d = d;
    }

    @Override
    public String toString() {
        return "|kind:" + a + "|value:" + c;
    }
}
