/*
 * Writes single boolean values into named private preferences files; put saves with apply, so the
 * write to disk finishes in the background.
 */
package prefs;

import android.content.Context;

/** Writes single values into a named SharedPreferences file. */
public final class PrefStore {
    private final Context context;

    private PrefStore(Context context) {
        // Keeping only the application context means an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    public static PrefStore get(Context context) {
        return new PrefStore(context);
    }

    public void put(String prefsName, String key, boolean value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
