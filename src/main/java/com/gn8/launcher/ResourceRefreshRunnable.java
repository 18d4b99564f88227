package com.gn8.launcher;

import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeUtils;

public final class ResourceRefreshRunnable implements Runnable {

    public final Launcher$49 owner;
    public final int mode;

    public ResourceRefreshRunnable(Launcher$49 owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Refreshes the resources of owner's this$0 activity, using the mode fixed at
        // construction.
        AppCompatActivity appCompatActivity = this.owner.this$0;
        ThemeUtils.refreshResources(appCompatActivity, appCompatActivity.getResources(), this.mode);
    }
}
