package helper;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/**
 * Storage figures of the data partition, in bytes.
 */
public final class ResultUtils {

    private ResultUtils() {
    }

    public static long getTotalStorage() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getTotalBytes();
    }

    public static long getAvailableStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        return statFs.getAvailableBytes();
    }
}
