package com.android.billingclient.api;

/**
 * The app's holder for an advertising id, as returned by LauncherUtils.getAdvertisingId (R8 placed
 * it in this package; it is not a class of the billing library).
 */
public final class q_2 {
    /** The advertising id. */
    public String id;
}
