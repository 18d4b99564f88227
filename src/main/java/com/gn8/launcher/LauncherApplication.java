package com.gn8.launcher;

import android.app.Application;
import android.content.Context;

/**
 * The launcher's application: keeps itself where code without a context can reach it.
 */
public class LauncherApplication extends Application {
    public static LauncherApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static Context getContext() {
        return mInstance;
    }
}
