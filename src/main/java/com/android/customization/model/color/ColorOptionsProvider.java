package com.android.customization.model.color;

import android.content.Context;

import java.util.ArrayList;

/**
 * The colour options offered for a package: the preset bundles of its resources, loaded into
 * options.
 */
public final class ColorOptionsProvider {
    public final Context context;
    public final String packageName;
    public ArrayList options = new ArrayList<>();

    public ColorOptionsProvider(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
