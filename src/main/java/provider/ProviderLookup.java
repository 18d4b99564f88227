package provider;

import android.content.Context;

import app.launcher.task.ObjectHelper;

/** The app's own grid_control provider (ObjectHelper kind 1), looked up once a process. */
public final class ProviderLookup {
    private static ProviderLookup instance;
    public final ObjectHelper helper;

    private ProviderLookup(Context context) {
        helper = new ObjectHelper(context, 1);
    }

    public static synchronized ProviderLookup get(Context context) {
        if (instance == null) {
            instance = new ProviderLookup(context.getApplicationContext());
        }
        return instance;
    }
}
