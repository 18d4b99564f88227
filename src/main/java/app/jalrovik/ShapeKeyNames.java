/*
 * Static lookup from two integer keys to name strings: 0 maps to "_all" and 1 maps to
 * "icon_shape".
 */
package app.jalrovik;

import android.util.SparseArray;

public abstract class ShapeKeyNames {
    public static final SparseArray names;

    static {
        SparseArray sparseArray = new SparseArray(2);
        names = sparseArray;
        sparseArray.put(0, "_all");
        sparseArray.put(1, "icon_shape");
    }
}
