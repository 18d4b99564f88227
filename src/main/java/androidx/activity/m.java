package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.notification.NotificationListenerService;

/**
 * App jobs that R8 merged into one Runnable and placed in a library package, chosen by kind.
 * Kind 4 asks the system to bind the app's notification listeners again, once access is granted.
 */
public final class m implements Runnable {
    private final Object target;
    private final int kind;

    public m(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                Context context = (Context) target;
                Intent intent = new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(context.getPackageName());
                for (ResolveInfo ri : context.getPackageManager().queryIntentServices(intent, 0)) {
                    NotificationListenerService.requestRebind(new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name));
                }
                return;
        }
    }
}
