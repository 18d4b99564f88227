package com.bumptech.glide;

/**
 * The app's own holder that the build placed in this package (not a Glide class): a kind and the
 * value that kind holds. Kind 13 is the daily section of a weather answer.
 */
public final class o_2 {
    public final int a;
    public Object c;

    public o_2(int kind) {
        this.a = kind;
    }

    @Override
    public String toString() {
        return "|kind:" + a + "|value:" + c;
    }
}
