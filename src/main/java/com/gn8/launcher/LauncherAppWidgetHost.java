package com.gn8.launcher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

import java.util.ArrayList;

/**
 * The launcher's widget host; tells its listeners when the installed widget providers change.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public static final int APPWIDGET_HOST_ID = 1024;

    private final ArrayList<Runnable> mProviderChangeListeners = new ArrayList<>();

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }

    public void addProviderChangeListener(Runnable callback) {
        mProviderChangeListeners.add(callback);
    }

    public void removeProviderChangeListener(Runnable callback) {
        mProviderChangeListeners.remove(callback);
    }

    @Override
    protected void onProvidersChanged() {
        // Listeners remove themselves while running, so run a copy.
        for (Runnable callback : new ArrayList<>(mProviderChangeListeners)) {
            callback.run();
        }
    }

    /** The host's deferred start (TaskRunnable 1): it listens for its widgets' updates. */
    public static void runDeferred(LauncherAppWidgetHost host) {
        host.startListening();
    }
}
