package com.android.billingclient.api;

import java.util.function.IntConsumer;

/**
 * The app's own holder that the build placed in this package (not a class of the billing
 * library): a kind and the values that kind holds. Kind 10 is the alerts section of a weather
 * answer. Kind 6 listens to the home/lock/both wallpaper dialog: d is the wallpaper setter whose
 * saved orientation the dialog restores when it closes without a choice, b the listener told the
 * choice, c the activity. Kind 7 answers a search page app's quick actions: b the app, c the activity.
 */
public final class b implements com.gn8.launcher.setting.QuickAction.onActionListener {
    public final int a;
    public Object b;
    public Object c;
    public Object d;

    public b(int kind) {
        this.a = kind;
    }

    public b(Object d, int kind, Object b, Object c) {
        this.a = kind;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /**
     * Kind 6: the dialog's choice, 0 home, 1 lock or 2 both, goes on to the listener b.
     */
    public void invoke(int destination) {
        if (a == 6) {
            ((IntConsumer) b).accept(destination);
        }
    }

    @Override
    public String toString() {
        return "|kind:" + a + "|value:" + c;
    }

    /** The icon back names that an icon provider lists, comma-separated, as a list. */
    public static java.util.ArrayList<String> c(String names) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(names.split(",")));
    }

    /** Kind 7: 101 opens the app's details, 102 asks to uninstall it, 100 and 103 pin it to the home screen. */
    @Override
    public void onActionClick(int id) {
        if (a != 7) {
            return;
        }
        app.model.AppInfo appInfo = (app.model.AppInfo) b;
        android.app.Activity activity = (android.app.Activity) c;
        String pkg = appInfo.intent.getComponent().getPackageName();
        if (id == 101) {
            app.flags.UiUtils.startActivitySafely(activity, new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", pkg, null)));
        } else if (id == 102) {
            app.flags.UiUtils.startActivitySafely(activity, new android.content.Intent(android.content.Intent.ACTION_DELETE, android.net.Uri.fromParts("package", pkg, null)));
        } else {
            androidx.core.content.pm.ShortcutManagerCompat.requestPinShortcut(activity, new androidx.core.content.pm.ShortcutInfoCompat.Builder(activity, pkg)
                    .setShortLabel(appInfo.title).setIntent(appInfo.intent).build(), null);
        }
    }
}
