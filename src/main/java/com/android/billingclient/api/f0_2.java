package com.android.billingclient.api;

/**
 * The app's own pair that the build placed in this package (not a class of the billing library):
 * two values a and b, such as the context and the preview provider of the grid options.
 */
public final class f0_2 {
    public Object a;
    public Object b;
}
