/*
 * Static SparseArray mapping key 0 to the name "_all".
 */
package app.flags;

import android.util.SparseArray;

public abstract class KeyNames {
    public static final SparseArray keyNames;

    static {
        keyNames = new SparseArray(1);
        keyNames.put(0, "_all");
    }
}
