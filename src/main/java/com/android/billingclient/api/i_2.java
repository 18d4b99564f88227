package com.android.billingclient.api;

import org.json.JSONObject;

/** One entry of a JSON list, kept as its object. */
public final class i_2 {
    public final JSONObject json;

    public i_2(JSONObject json) {
        this.json = json;
    }
}
