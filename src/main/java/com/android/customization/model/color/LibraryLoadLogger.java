package com.android.customization.model.color;

import android.util.Log;

/** The native library lookup's log: each step as one formatted debug line. */
public final class LibraryLoadLogger {
    public static void logFormat(String format, Object... args) {
        Log.d("LibraryLoader", String.format(format, args));
    }
}
