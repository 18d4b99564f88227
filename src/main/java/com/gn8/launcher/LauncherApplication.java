package com.gn8.launcher;

import android.content.Context;

import com.example.application.usetime.UseTimeApplication;

/**
 * The launcher's application: keeps itself where code without a context can reach it, and times
 * its screens (UseTimeApplication).
 */
public class LauncherApplication extends UseTimeApplication {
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
