package com.android.billingclient.api;

/**
 * The app's own holder that the build placed in this package (not a class of the billing
 * library): a kind and the value that kind holds. Kind 10 is the alerts section of a weather answer.
 */
public final class b {
    public final int a;
    public Object c;

    public b(int kind) {
        this.a = kind;
    }

    @Override
    public String toString() {
        return "|kind:" + a + "|value:" + c;
    }
}
