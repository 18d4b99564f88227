package com.gn8.launcher;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import app.flags.BackgroundExecutor;

import com.example.application.usetime.UseTimeApplication;

import rounded.corners.roundcorner.CornerShapeHelper;

/**
 * The launcher's application: keeps itself where code without a context can reach it, and times
 * its screens (UseTimeApplication); sets up the analytics SDK in the background (TaskRunnable 2).
 */
public class LauncherApplication extends UseTimeApplication {
    public static LauncherApplication mInstance;
    /** The folder on the shared storage that holds the app's downloaded themes. */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ThemePlay/";

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        BackgroundExecutor.execute(new TaskRunnable(this, 2));
        // The corner style chosen last (ClickDispatcher 6) is drawn again when the app starts.
        new CornerShapeHelper(this).setStyle(PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_style_selected", 0));
    }

    public static Context getContext() {
        return mInstance;
    }
}
