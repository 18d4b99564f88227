package common;

import android.os.Build;

/**
 * Platform version checks shared by the parcel creators and helpers.
 */
public final class ResultBase {

    private ResultBase() {
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastOMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
    }
}
