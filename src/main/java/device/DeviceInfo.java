package device;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import com.gn8.launcher.util.OsUtil;

/**
 * What the eye-protection and sidebar screens ask of the device: the MIUI version and whether
 * MIUI lets the app show pop-up windows over other apps.
 */
public final class DeviceInfo {

    /** MIUI's own app-op for "display pop-up windows", beside the platform's overlay op. */
    private static final int OP_MIUI_POPUP_WINDOW = 10021;

    public static final boolean isAtLeastM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public static final boolean isMiui = OsUtil.getMiuiVersion() > 0;

    private DeviceInfo() {
    }

    public static int getMiuiVersion() {
        return OsUtil.getMiuiVersion();
    }

    /**
     * Whether MIUI's pop-up window permission is granted. Outside MIUI the op is unknown and the
     * permission counts as granted.
     */
    public static boolean hasPopupPermission(Context context) {
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            int mode = (Integer) AppOpsManager.class
                    .getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, OP_MIUI_POPUP_WINDOW, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }
}
