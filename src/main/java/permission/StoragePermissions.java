package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether the app may read shared storage, and whether Android still lets it ask. */
public final class StoragePermissions {
    public static final String PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";

    public static boolean hasStoragePermission(Context context) {
        return context.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    /** True once the user turned the request down for good ("don't ask again"). */
    public static boolean isRequestBlocked(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.getSharedPreferences("storage_permission", Context.MODE_PRIVATE).getBoolean("asked", false)
                && !activity.shouldShowRequestPermissionRationale(PERMISSION);
    }
}
