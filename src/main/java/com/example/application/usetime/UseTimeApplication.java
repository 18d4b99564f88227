package com.example.application.usetime;

import android.app.Application;

import app.usetime.ActivityUsageTracker;

/**
 * The application that times its screens: ActivityUsageTracker records each resume and pause, and
 * keeps here the last event (its time, screen and type: 1 resume, 2 pause).
 */
public class UseTimeApplication extends Application {
    public Long lastEventTime = 0L;
    public String lastActivityName;
    public int lastEventType;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityUsageTracker(this));
    }
}
