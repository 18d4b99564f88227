package com.gn8.launcher.locker;

import android.content.Context;
import android.graphics.drawable.Icon;

import launcher.launcher.note.R;

/**
 * Helpers shared by the clock faces the launcher draws.
 */
public final class LockerUtils {
    /** The dial an analog clock shows when its style brings none of its own. */
    public static Icon getDefaultDialIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.clock_default_dial);
    }
}
