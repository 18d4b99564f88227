/*
 * Static table mapping mode id 0 to the name "_all", filled at class load.
 */
package app.widget;

import android.util.SparseArray;

public abstract class ModeNameTable  {

    public static final SparseArray names = new SparseArray(1);

    static {
        names.put(0, "_all");
    }
}
